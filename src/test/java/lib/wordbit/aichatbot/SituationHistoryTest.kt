package lib.wordbit.aichatbot

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import lib.page.core.ComposeScreens
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.wordbit.aichatbot.database.user.AiChatbotDatabase
import lib.wordbit.layouts.ScreenTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.config.ConfigStandIn
import standin.llm.LlmStandIn

/** J38: the chatbot's Record (settings, then Record) lists each situation talked in, a new one beside the first. */
@RunWith(RobolectricTestRunner::class)
class SituationHistoryTest {

    private fun shown() = ScreenTexts.windows().flatMap { ScreenTexts.of(it) }

    /** Types [message] in the chat's field, sends it and waits for it to come back corrected. */
    private fun say(message: String) {
        ScreenTexts.node { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!(AnnotatedString(message))
        ScreenTexts.await(1) { false }
        ScreenTexts.tap("Send")
        assertTrue(ScreenTexts.await(10) { message.replaceFirstChar { it.uppercase() } + "." in shown() })
    }

    @OptIn(ExperimentalRoomApi::class)
    @Test
    fun recordListsEachSituationTalkedIn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        EachTestsPreferences.use()
        // the chatbot's databases bind Room's invalidation service, which the host does not start
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java),
            Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent()),
        )
        SharedPreferenceManager.putString("gpt_base_url", LlmStandIn.start())
        ConfigStandIn.start()
        runBlocking { FirebaseRemoteConfig.getInstance().fetchAndActivate().await() }
        // a new user's history (the database outlives earlier tests in this process)
        val dao = AiChatbotDatabase.getDatabase(app).also { runBlocking(Dispatchers.IO) { it.clearAllTables() } }.aiChatbotDao()
        fun stored(title: String?) = runBlocking(Dispatchers.IO) { dao.observeSituationsWithChatCount(1).first() }.any { it.title == title }
        // its waiting dots play for ever: frames come only as the test moves the clock on
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(AiActivity::class.java).setup()
        try {
            val presets = listOf("Ordering at a cafe", "Checking in at a hotel", "Asking for directions")
            assertTrue(ScreenTexts.await(10) { shown().any { it in presets } })
            val first = shown().first { it in presets }
            say("i like trains")

            // the situation card's restart button, then a new situation: the model's "<topic> (1)"
            ScreenTexts.tap("Restart Chat")
            val before = shown()
            assertTrue(ScreenTexts.await { ScreenTexts.tap("New situation") })
            var second: String? = null
            assertTrue(ScreenTexts.await(10) { second = shown().firstOrNull { it.endsWith(" (1)") && it !in before }; stored(second) })
            say("i like cats")

            // the card's settings button, then Record
            ScreenTexts.tap("Clear Chat")
            assertTrue(ScreenTexts.await { ScreenTexts.tap("Record") })
            var listed = emptyList<String>()
            assertTrue(ScreenTexts.await { listed = shown(); first in listed && second in listed }
                .also { if (!it) println("Record lists $listed, not $first and $second") })
        } finally {
            ComposeScreens.close(screen)
            ShadowChoreographer.setPaused(false)
        }
    }
}
