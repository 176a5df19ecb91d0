package lib.wordbit.aichatbot.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import lib.page.core.ComposeScreens
import lib.page.core.EachTestsPreferences
import lib.wordbit.R
import lib.wordbit.aichatbot.AiActivity
import lib.wordbit.aichatbot.data.preferences.CustomSituationPreferences
import lib.wordbit.aichatbot.data.preferences.FitSituationSettings
import lib.wordbit.layouts.ScreenTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** J38: the chat screen's situation card and its leaving dialog, tapped as a user does. */
@RunWith(RobolectricTestRunner::class)
class AiChatScreenTest {

    private lateinit var screen: ActivityController<AiActivity>

    private fun shown() = ScreenTexts.windows().flatMap { ScreenTexts.of(it) }

    /** The texts of the windows over the screen (its popups and dialogs). */
    private fun overScreen() = ScreenTexts.windows().filter { it !== screen.get().window.decorView }.flatMap { ScreenTexts.of(it) }

    /** Taps the control drawn right above the word [label] (a face with its word under it). */
    private fun tapAbove(label: String): Boolean {
        val word = ScreenTexts.node { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true } ?: return false
        val x = word.boundsInRoot.center.x
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val face = all(generateSequence(word) { it.parent }.last()).filter { SemanticsActions.OnClick in it.config }
            .filter { it.boundsInRoot.left <= x && x <= it.boundsInRoot.right && it.boundsInRoot.bottom <= word.boundsInRoot.top }
            .maxByOrNull { it.boundsInRoot.bottom } ?: return false
        return face.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @OptIn(ExperimentalRoomApi::class)
    @Before
    fun openChat() {
        EachTestsPreferences.use()
        // the chatbot's databases bind Room's invalidation service, which the host does not start
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java),
            Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent()),
        )
        // its waiting dots play for ever: frames come only as the test moves the clock on
        ShadowChoreographer.setPaused(true)
        screen = Robolectric.buildActivity(AiActivity::class.java).setup()
    }

    @After
    fun closeChat() {
        ComposeScreens.close(screen)
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun levelAndToneLabelsOpenTheirPickers() {
        val levels = listOf("Beginner", "Intermediate", "Advanced")
        val tones = listOf("Casual", "Polite")
        assertTrue(ScreenTexts.await(10) { shown().any { it in levels } && shown().any { it in tones } })

        ScreenTexts.tap(shown().first { it in levels })
        assertTrue(ScreenTexts.await { overScreen().containsAll(levels) }.also { if (!it) println("over the chat: ${overScreen()}") })

        ScreenTexts.tap(shown().first { it in tones })
        assertTrue(ScreenTexts.await { overScreen().containsAll(tones) }.also { if (!it) println("over the chat: ${overScreen()}") })
    }

    @Test
    fun notHelpfulOnLeavingAsksForReasons() {
        assertTrue(ScreenTexts.await(10) { ScreenTexts.tap("Back") })
        assertTrue(ScreenTexts.await { "Finish chat" in shown() })

        // the face answers once its animation has loaded and played through
        assertTrue(ScreenTexts.await(10) { tapAbove("Not helpful"); "Sorry to hear that" in shown() && "Wrong information" in shown() }
            .also { if (!it) println("the leaving dialog shows ${overScreen()}") })
    }

    @Test
    fun theFitSituationDialogShowsTheSavedTopicByItsLabelChosen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val travel = app.getString(R.string.topic_travel)
        runBlocking { CustomSituationPreferences(app).saveSettings(FitSituationSettings(selectedTopic = travel)) }
        // the chat is drawn, and its view model made, once its level label shows
        assertTrue(ScreenTexts.await(10) { shown().any { it in listOf("Beginner", "Intermediate", "Advanced") } })
        val viewModel = ViewModelProvider(screen.get())[AiChatViewModel::class.java]
        assertTrue(ScreenTexts.await(10) { viewModel.container.stateFlow.value.fitSituationSettings.selectedTopic == travel })

        viewModel.onIntent(AiChatIntent.ShowCustomSituationDialog)
        // the topic's chip reads its label and stands chosen
        assertTrue(ScreenTexts.await {
            val label = ScreenTexts.node { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == travel } == true }
            generateSequence(label) { it.parent }.any { it.config.getOrNull(SemanticsProperties.Selected) == true }
        }.also { if (!it) println("over the chat: ${overScreen()}") })
    }
}
