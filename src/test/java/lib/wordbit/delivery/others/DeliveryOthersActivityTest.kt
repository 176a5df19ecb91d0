/*
 * Robolectric tests of DeliveryOthersActivity, opened through open with a Gson-serialised
 * DeliCategoryData under the activity's fragment key. The category code decides which fragment
 * fills container_fragment. The tests then check the card counter, the talk bubbles, the bottom
 * bar and the review screen's delivery menu through the binding. Tests that tap call
 * ClickGate.open() first so taps are not dropped, and those that need the shipped data call
 * DataTestSetup.start(). Asynchronous loading is waited out by idling the main looper, polling in
 * a loop, or ScreenTexts.await.
 */
package lib.wordbit.delivery.others

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import lib.page.core.util.ClickGate
import lib.wordbit.R
import lib.wordbit.aichatbot.AiActivity
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.user.DateReview
import lib.wordbit.delivery.review.DialogSelectDelivery
import lib.wordbit.delivery.review.ReviewActivityTest
import lib.wordbit.games.ChooseGameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import lib.wordbit.layouts.ScreenTexts
import standin.config.ConfigStandIn
import java.util.concurrent.TimeUnit

/**
 * J15: each delivery-others category opens its own card page; back leaves the cards on screen, done
 * closes them; a talk bubble takes a tap; each control takes a tap at its centre; the bottom row's
 * game and AI chat buttons open the game chooser and the chatbot, as on the review screen.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryOthersActivityTest {
    private fun open(code: Int): DeliveryOthersActivity {
        // The extra carries the category code and 1, serialised as DeliCategoryData; setup takes
        // the activity through create, start and resume.
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeliveryOthersActivity::class.java)
            .putExtra(DeliveryOthersActivity.fragmentKey, Gson().toJson(DeliCategoryData(code, 1)))
        val activity = Robolectric.buildActivity(DeliveryOthersActivity::class.java, intent).setup().get()
        // Drains the main looper once, so work posted during setup runs before the caller looks at
        // the activity.
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun eachCategoryShowsItsPage() {
        // Each code gets a freshly built activity; only the fragment's type is compared, not its
        // content.
        assertTrue(open(DeliveryOthersActivity.CODE_FUN).supportFragmentManager.findFragmentById(R.id.container_fragment) is DeliveryFunFragment)
        assertTrue(open(DeliveryOthersActivity.CODE_SOUND).supportFragmentManager.findFragmentById(R.id.container_fragment) is DeliverySoundFragment)
        assertTrue(open(DeliveryOthersActivity.CODE_FOUR_WORD).supportFragmentManager.findFragmentById(R.id.container_fragment) is DeliveryFourWordFragment)
        assertTrue(open(DeliveryOthersActivity.CODE_TALK).supportFragmentManager.findFragmentById(R.id.container_fragment) is DeliveryTalkFragment)
    }

    @Test
    fun backKeepsTheCardsAndDoneClosesThem() {
        ClickGate.open()
        val activity = open(DeliveryOthersActivity.CODE_FUN)
        // A dispatched back press leaves the activity running; the Done click after it is what
        // finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.binding.containerBottom.btnDone.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fourWordAndTalkOpenOnTheirFirstShippedCard() {
        listOf(DeliveryOthersActivity.CODE_FOUR_WORD to "Better late than never.", DeliveryOthersActivity.CODE_TALK to "How was your weekend?").forEach { (code, first) ->
            val activity = open(code)
            var shown = ""
            // Polls up to 100 rounds, idling the looper and sleeping 20 ms each round, because
            // idling alone may not finish the loading; the counter reads "1/2" once both shipped
            // cards are in and the first is shown.
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                shown = "${activity.binding.txtUnitIndex.text}/${activity.binding.txtUnitCount.text}"
                if (shown == "1/2") break
                Thread.sleep(20)
            }
            assertEquals("1/2", shown)
            // The shown card's main_content must be the first shipped line of that category.
            assertEquals(first, activity.viewModel.content.value?.get("main_content"))
        }
    }

    @Test
    fun aTalkCardsBubbleShowsItsLineAndATapPlaysItAgain() {
        ClickGate.open()
        val talk = open(DeliveryOthersActivity.CODE_TALK).supportFragmentManager.findFragmentById(R.id.container_fragment) as DeliveryTalkFragment
        // Waits for the first bubble's Lottie composition to load; until then it has nothing to
        // play.
        assertTrue(ScreenTexts.await { talk.viewArray.firstOrNull()?.lottieDialog?.composition != null })
        val bubble = talk.viewArray.first()
        // an animation plays only while its drawable is shown, and this window reports itself
        // hidden: the drawable is told it is shown, as in the app's window; its first play ends
        bubble.lottieDialog.drawable.setVisible(true, false)
        // Ten seconds of looper time let the first play finish, so the later isAnimating check
        // shows that the tap, not the first play, started the animation.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertTrue(bubble.layoutDialog.isShown && bubble.layoutDialog.width > 0 && bubble.layoutDialog.height > 0)
        assertTrue(ScreenTexts.of(bubble.layoutDialog).isNotEmpty())
        assertFalse(bubble.lottieDialog.isAnimating)
        bubble.layoutDialog.performClick()
        assertTrue(bubble.lottieDialog.isAnimating)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun eachTalkLineStandsBesideItsAnimal() {
        val talk = open(DeliveryOthersActivity.CODE_TALK).supportFragmentManager.findFragmentById(R.id.container_fragment) as DeliveryTalkFragment
        // Waits for more than one bubble, each with its composition loaded, so the layout is
        // checked with every animation in place.
        assertTrue(ScreenTexts.await { talk.viewArray.size > 1 && talk.viewArray.all { it.lottieDialog.composition != null } })
        ShadowLooper.idleMainLooper()
        val views = talk.viewArray.flatMap { listOf(it.lottieDialog, it.bgDialog) }
        // The Lottie and background views of all bubbles are checked against each other; an empty
        // result means none of them overlap.
        assertEquals(emptyList<String>(), ScreenTexts.overlapping(*views.toTypedArray()))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun noButtonWithoutAWordOrIconOnTheFourOthersScreens() {
        for (code in listOf(DeliveryOthersActivity.CODE_FOUR_WORD, DeliveryOthersActivity.CODE_FUN, DeliveryOthersActivity.CODE_SOUND, DeliveryOthersActivity.CODE_TALK)) {
            val root = open(code).window.decorView
            // An ImageButton with no drawable would show as a blank control, so none may be among
            // the decor view's shown views on any of the four screens.
            assertEquals(emptyList<View>(), ScreenTexts.shown(root).filter { it is ImageButton && it.drawable == null })
        }
    }

    @Test
    fun eachControlTakesATapAtItsCentrePrevAndNextStepTheCardsAndDoneLeaves() {
        DataTestSetup.start()
        ClickGate.open()
        val activity = open(DeliveryOthersActivity.CODE_FOUR_WORD)
        val b = activity.binding
        // The four-word category ships two cards, so a count of 2 marks the load as finished.
        assertTrue(ScreenTexts.await { b.txtUnitCount.text.toString() == "2" })
        // the card's stars play twice, then hide; this window reports itself hidden, so their
        // drawable is told it is shown, as in the app's window
        b.lottieView.drawable.setVisible(true, false)
        // Waits for the stars to play out and hide, so they cannot cover a control in the next
        // check.
        assertTrue(ScreenTexts.await(10) { !b.lottieView.isShown })
        // An empty list means every control can take a tap at its centre with nothing on top.
        assertEquals(emptyList<String>(), ScreenTexts.coveredControls(activity.window.decorView))

        // Next and Prev step the shown index between the two cards, from 1 to 2 and back.
        ScreenTexts.tap(b.btnNext)
        assertEquals("2", b.txtUnitIndex.text.toString())
        ScreenTexts.tap(b.btnPrev)
        assertEquals("1", b.txtUnitIndex.text.toString())
        ScreenTexts.tap(b.containerBottom.btnDone)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theGameAndAiChatButtonsOpenTheGameChooserAndTheChatbot() {
        // The application returned by DataTestSetup.start is kept so the activities it started can
        // be read.
        val app = DataTestSetup.start()
        ClickGate.open()
        // the config the app is served, which shows the AI chat button
        ConfigStandIn.start()
        val bottom = open(DeliveryOthersActivity.CODE_FUN).binding.containerBottom
        // the AI chat button plays its animation once the config shows it
        assertTrue(ScreenTexts.await { bottom.aiChatbotLottie.isShown && bottom.btnPlayGame.isShown })
        // nextStartedActivity takes the oldest recorded intent off the queue, so each check sees
        // only the activity started by the tap just before it.
        ScreenTexts.tap(bottom.btnPlayGame)
        assertEquals(ChooseGameActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // The chatbot opens from the bottom container's slider thumb, not from the Lottie view
        // awaited above.
        ScreenTexts.tap(bottom.sliderThumb)
        assertEquals(AiActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun everyCategoryRowOfTheReviewsDeliveryMenuOpensCardsWithTheirTitle() {
        // ReviewActivityTest.open also starts the shipped data and opens the click gate.
        val review = ReviewActivityTest.open(DateReview.typeOne)
        val app = review.application
        var row = 0
        // The menu is reopened each round, since a row click may close it. rows is read again from
        // the shown clickable children, and the loop runs once per row.
        do {
            ScreenTexts.tap(review.binding.btnOthers)
            val menu = review.supportFragmentManager.findFragmentByTag("selectDialog") as DialogSelectDelivery
            val rows = ScreenTexts.shown(menu.binding.layoutDynamic).filter { it.hasOnClickListeners() }
            // One second of looper time between the menu's opening tap and the row click keeps the
            // click gate from dropping the click.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            rows[row].performClick()
            // The delivery-others activity is built from the intent the row click recorded, as the
            // device would start it.
            val others = Robolectric.buildActivity(DeliveryOthersActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // The title is filled once the category loads, so it is awaited rather than read at
            // once.
            assertTrue(ScreenTexts.await { others.binding.txtCategoryTitle.text.isNotBlank() })
        } while (++row < rows.size)
    }
}
