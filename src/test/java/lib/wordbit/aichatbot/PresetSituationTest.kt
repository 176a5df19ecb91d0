/*
 * The first test reads a random preset situation from ReadOnlyAiChatDatabase on Dispatchers.IO and
 * converts it with toAiSituation. It inserts the result through AiChatbotDatabase's dao and reads
 * it back by the returned id. It then checks the Preset type, the title, and that question and
 * recommend each split into four parts on ★. The second test removes the remote.config.url system
 * property so that the defaults it sets decide isAiChatbotImplemented. It flips chat_enable inside
 * ai_config and checks that a missing database path gives false even when chat is enabled. The
 * property is restored in finally.
 */
package lib.wordbit.aichatbot

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import lib.wordbit.aichatbot.data.database.SituationType
import lib.wordbit.aichatbot.database.readonly.ReadOnlyAiChatDatabase
import lib.wordbit.aichatbot.database.user.AiChatbotDatabase
import lib.wordbit.aichatbot.util.isAiChatbotImplemented
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chatbot's preset situations come from the bundled read-only database into the user's history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresetSituationTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun presetSituationFromAssetIsStoredInUserHistory() = runBlocking {
        // Which row comes back is not fixed, so the checks below must hold for any preset in the
        // bundled database.
        val preset = withContext(Dispatchers.IO) {
            ReadOnlyAiChatDatabase.getInstance(context).readOnlyAiChatbotDao.getRandomSituation()
        }.toAiSituation()
        val dao = AiChatbotDatabase.getDatabase(context).aiChatbotDao()
        val id = dao.insertSituation(preset)

        val stored = dao.getSituation(id)!!
        assertEquals(SituationType.Preset, stored.type)
        assertEquals(preset.title, stored.title)
        // "★message★pronunciation★translation" and three hints, as the chat screen splits them
        assertEquals(4, stored.question.split("★").size)
        assertEquals(4, stored.recommend.split("★").size)
        // "★A★B★C" splits into ["", "A", "B", "C"], so index 1 is the message, and it must not be
        // blank.
        assertTrue(stored.question.split("★")[1].isNotBlank())
    }

    @Test
    fun chatbotIsOfferedOnlyWhenRemoteConfigEnablesIt() = runBlocking {
        // Offline (the config server an earlier test started serves chat on): the values set here decide.
        val server = System.clearProperty("remote.config.url")
        try {
            val config = FirebaseRemoteConfig.getInstance()
            // Each setDefaultsAsync replaces the ai_config value, so the checks that follow see
            // only the value just set.
            config.setDefaultsAsync(mapOf<String, Any>("ai_config" to """{"chat_enable":false}"""))
            assertFalse(context.isAiChatbotImplemented())
            config.setDefaultsAsync(mapOf<String, Any>("ai_config" to """{"chat_enable":true}"""))
            assertTrue(context.isAiChatbotImplemented())
            // With chat_enable true, passing a path that does not exist still gives false.
            assertFalse(context.isAiChatbotImplemented("databases/missing.db"))
        } finally {
            // clearProperty returned the old value or null. let restores it only when there was
            // one, so later tests see the property as it was.
            server?.let { System.setProperty("remote.config.url", it) }
        }
    }
}
