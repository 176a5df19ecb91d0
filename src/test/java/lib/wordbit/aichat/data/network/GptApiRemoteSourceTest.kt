/*
 * Checks GptApiRemoteSource against LlmStandIn, whose base URL is saved under gpt_base_url before
 * each test, and stops it afterwards. Each test calls the source with a request and a key,
 * collects the whole flow into a list and checks the order of statuses. A normal reply runs from
 * LOADING to END, and its SUCCESS pieces join into text that starts with the bolded word. A key
 * put in refusedKeys gives exactly LOADING then UNAUTHORIZED.
 */
package lib.wordbit.aichat.data.network

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.data.model.MessageModel
import lib.wordbit.aichat.util.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.llm.LlmStandIn

/** The explanation stream: loading, the reply in pieces, the end; a refused key ends unauthorized. */
@RunWith(RobolectricTestRunner::class)
class GptApiRemoteSourceTest {

    @Before
    fun start() {
        EachTestsPreferences.use()
        SharedPreferenceManager.putString("gpt_base_url", LlmStandIn.start())
    }

    @After
    fun stop() {
        // refusedKeys is cleared here so that a key refused in one test is not still refused in
        // the next one.
        LlmStandIn.refusedKeys.clear()
        LlmStandIn.stop()
    }

    private val request = ChatRequestModel(messages = listOf(MessageModel("user", "apple")))

    @Test
    fun streamsTheReplyBetweenLoadingAndEnd() = runBlocking {
        // toList only returns once the flow completes, so a flow that never ends would hang this
        // test.
        val events = GptApiRemoteSource()(request, "key").toList()
        assertEquals(Status.LOADING, events.first().status)
        assertEquals(Status.END, events.last().status)
        // Events whose data, choice or delta is null add "" through orEmpty. For example, pieces
        // "<b>app" and "le</b> is" join into "<b>apple</b> is".
        val text = events.filter { it.status == Status.SUCCESS }
            .joinToString("") { it.data?.choices?.firstOrNull()?.delta?.content.orEmpty() }
        // The text is passed as the failure message, so a failed check prints what was actually
        // streamed.
        assertTrue(text, text.startsWith("<b>apple</b>"))
    }

    @Test
    fun aRefusedKeyEndsUnauthorized() = runBlocking {
        LlmStandIn.refusedKeys += "revoked"
        val events = GptApiRemoteSource()(request, "revoked").toList()
        // Comparing the whole list also checks that no SUCCESS or END comes after the refusal.
        assertEquals(listOf(Status.LOADING, Status.UNAUTHORIZED), events.map { it.status })
    }
}
