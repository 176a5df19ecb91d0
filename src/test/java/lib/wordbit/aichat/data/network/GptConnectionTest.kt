/*
 * Sets FirebaseRemoteConfig defaults and reads the AI keys back through GptConnection. The first
 * test supplies the main key and a JSON object under gpt_spare_keys, whose three fields come back
 * in order as firstSparekey, secondSparekey and thirdSparekey. The second test omits
 * gpt_spare_keys, and all three spare keys then equal the main key.
 */
package lib.wordbit.aichat.data.network

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The AI keys come from the remote config; the spare keys fall back to the main key when unset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GptConnectionTest {

    @Test
    fun spareKeysAreReadFromTheRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "prompt_chat_api_key" to "main",
                "gpt_spare_keys" to """{"firstSparekey":"a","secondSparekey":"b","thirdSparekey":"c"}"""
            )
        )
        assertEquals("main", GptConnection.getPromptChatApiKey())
        // run gathers the three spare fields in order, so listOf("a", "b", "c") also checks that
        // none of them is swapped.
        assertEquals(listOf("a", "b", "c"), GptConnection.spareApiKey.run { listOf(firstSparekey, secondSparekey, thirdSparekey) })
    }

    @Test
    fun withoutSpareKeysEveryRetryUsesTheMainKey() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("prompt_chat_api_key" to "main"))
        // Only prompt_chat_api_key is set here, so each of the three slots must fall back to
        // "main".
        assertEquals(listOf("main", "main", "main"), GptConnection.spareApiKey.run { listOf(firstSparekey, secondSparekey, thirdSparekey) })
    }
}
