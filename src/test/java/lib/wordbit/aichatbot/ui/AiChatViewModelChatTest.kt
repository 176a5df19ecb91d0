/*
 * Builds an AiChatViewModel by hand over the real Room dao, the read-only dao, and a
 * GptApiRemoteSource aimed at LlmStandIn, together with the chat settings and custom situation
 * preferences and the key "key". Remote config defaults supply the two prompts under a key made
 * from the last segment of the package name: for "a.b.wordbit" that is "gpt_prompt_wordbit_v2".
 * Each test drives the model through onIntent and waits on container.stateFlow with a 10-second
 * limit. The first test checks that situations fetched for the topic "travel" all mention it. The
 * second checks that a sent message comes back corrected and answered in a stored Chat. The third
 * points the base URL at an address that cannot be reached and expects a ShowError side effect
 * with loading turned off.
 */
package lib.wordbit.aichatbot.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.wordbit.aichat.data.network.GptApiRemoteSource
import lib.wordbit.aichatbot.data.preferences.ChatSettingsPreferencesRepository
import lib.wordbit.aichatbot.data.preferences.CustomSituationPreferences
import lib.wordbit.aichatbot.data.preferences.FitSituationSettings
import lib.wordbit.aichatbot.data.ui.CommonChat
import lib.wordbit.aichatbot.database.readonly.ReadOnlyAiChatDatabase
import lib.wordbit.aichatbot.database.user.AiChatbotDatabase
import lib.wordbit.aichatbot.repository.AiChatRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.llm.LlmStandIn

/** The chatbot proposes situations for a topic, and a sent message comes back as a stored chat. */
@RunWith(RobolectricTestRunner::class)
class AiChatViewModelChatTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var viewModel: AiChatViewModel

    @Before
    fun start() {
        EachTestsPreferences.use()
        SharedPreferenceManager.putString("gpt_base_url", LlmStandIn.start())
        // Prompts that ask for the formats the chatbot parses: situations (★ fields, ◈ between
        // several) and replies in "■ Part N ■" sections.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "gpt_prompt_${context.packageName.substringAfterLast('.')}_v2" to
                    """{"stepChatbotOnePrompt":"Fields split by ★, situations by ◈","stepChatbotTwoPrompt":"Answer in ■ Part 1 ■ ■ Part 2 ■ ■ Part 3 ■"}"""
            )
        )
        // A fresh model is built before each test. The second and third tests first wait for
        // state.situation to be non-null and loading to be false before they send intents.
        viewModel = AiChatViewModel(
            AiChatRepository(
                AiChatbotDatabase.getDatabase(context).aiChatbotDao(),
                ReadOnlyAiChatDatabase.getInstance(context).readOnlyAiChatbotDao,
                GptApiRemoteSource()
            ),
            ChatSettingsPreferencesRepository(context),
            CustomSituationPreferences(context),
            "key"
        )
    }

    @After
    fun stop() = LlmStandIn.stop()

    /**
     * StateFlow.first(check) also matches the state current at the time of the call, and it
     * returns the first matching state. withTimeout throws after 10000 ms, which fails the test.
     */
    private fun await(check: (AiChatState) -> Boolean) = runBlocking {
        withTimeout(10_000) { viewModel.container.stateFlow.first(check) }
    }

    @Test
    fun proposedSituationsFollowTheChosenTopic() {
        viewModel.onIntent(AiChatIntent.FetchCustomSituation(FitSituationSettings(analyzeLearnHistory = false, analyzeFavorites = false, selectedTopic = "travel")))
        val state = await { it.situations.isNotEmpty() && !it.situationListLoading }
        assertTrue(state.situations.all { it.title.contains("travel") })
    }

    @Test
    fun aSentMessageIsAnsweredAndStored() {
        await { it.situation != null && !it.loading }
        viewModel.onIntent(AiChatIntent.UpdateUserInput(androidx.compose.ui.text.input.TextFieldValue("i like trains")))
        viewModel.onIntent(AiChatIntent.SendMessage)
        val state = await { s -> s.chatHistory.any { it is CommonChat.Chat } }
        val chat = state.chatHistory.filterIsInstance<CommonChat.Chat>().last()
        assertEquals("I like trains.", chat.userSentence.original)
        assertTrue(chat.aiSentence.original.contains("trains"))
    }

    @Test
    fun aFailedSituationRequestStopsLoadingAndSaysSo() {
        await { it.situation != null && !it.loading }
        // The URL is changed after the first situation has loaded, so only the request made for
        // StartNewSituation goes to this unreachable loopback port.
        SharedPreferenceManager.putString("gpt_base_url", "http://127.0.0.1:1/")
        viewModel.onIntent(AiChatIntent.StartNewSituation)
        // This waits on the side-effect flow, not the state flow, for a ShowError, under the same
        // 10-second limit.
        runBlocking { withTimeout(10_000) { viewModel.container.sideEffectFlow.first { it is AiChatSideEffect.ShowError } } }
        // loading is read right after the error arrives, and it must already be false at that
        // point.
        assertEquals(false, viewModel.container.stateFlow.value.loading)
    }
}
