package lib.wordbit.quiz

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.wordbit.R
import lib.wordbit.MainActivity
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.layouts.ScreenTexts
import lib.wordbit.popup.DialogGoogleBackupRemind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J9: on the quiz tab, picking the card's meaning and submitting shows the right-answer result;
 * the favourite button saves the card and, past the last backup, reminds of the backup; each
 * control of the tab and of its results takes a finger at its centre, the slider bringing up the
 * user's memo.
 */
@RunWith(RobolectricTestRunner::class)
class QuizFragmentTest {

    private fun idle() {
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    /** A user past the tutorial with the quiz as start mode opens the app on the quiz tab. */
    private fun startQuiz(memo: String? = null): QuizFragment {
        DataTestSetup.start()
        UserRepository.getInstance().let { repository ->
            runBlocking(Dispatchers.IO) { repository.resetUser(); memo?.let { repository.insertUserContent(UserContent(type = "goal", content = it)) } }
        }
        SharedPreferenceManager.putBoolean2("tutorial_complete", true)
        SettingDataManager.saveMode("quiz")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity.mQuizFragment
    }

    @Test
    fun theRightChoiceShowsTheRightResult() {
        val quiz = startQuiz()
        val item = quiz.currentItem
        assertNotNull(item)
        idle()
        lib.page.core.util.ClickGate.open()

        // The card's answer is its meaning.
        assertEquals("apple", item!!.word)
        val answer = "사과"
        val choices = quiz.binding.fieldQuiz.containerQuizContent.layoutQuizType4x1.let {
            listOf(it.textExample14x1, it.textExample24x1, it.textExample34x1, it.textExample44x1)
        }
        val right: TextView = choices.first { it.text.toString().trim() == answer }
        right.performClick()
        // a user's second tap comes a moment later, past the shared double-tap gate
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        quiz.mQuizBlock.mNavigator.buttonSubmit.performClick()
        idle()

        assertEquals(View.VISIBLE, quiz.mResultBlock3.rightSub.containerRight.visibility)
        assertEquals(1, quiz.correctCount.value)
    }

    @Test
    fun theFavouriteButtonSavesTheCardAndRemindsOfTheBackup() {
        val quiz = startQuiz()
        val item = quiz.currentItem!!
        lib.page.core.util.ClickGate.open()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // no backup yet: one favourite is more than the last backup held
        val favourite = quiz.binding.fieldQuiz.containerQuizContent.btnFavorite
        favourite.performClick()
        idle()

        assertTrue(EditedDataManager.isFavorite(item.itemId))
        assertTrue(favourite.isSelected)
        assertTrue(ShadowDialog.getLatestDialog() is DialogGoogleBackupRemind)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** On a phone's screen, as the study tab's test. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun eachControlOfTheQuizTabTakesAFingerAtItsCentreAndAnAnsweredChoiceShowsItsResult() {
        val quiz = startQuiz(memo = "run a marathon")
        lib.page.core.util.ClickGate.open()
        val field = quiz.binding.fieldQuiz
        val content = field.containerQuizContent
        val choices = content.layoutQuizType4x1.let { listOf(it.textExample14x1, it.textExample24x1, it.textExample34x1, it.textExample44x1) }
        assertTrue(touchEachControl(quiz.binding.root).containsAll(choices + listOf(content.groupCategory, content.btnFavorite,
            content.btnRepeat, content.layoutQuizType4x1.buttonHint4x1, field.navigator.buttonSubmit, field.navigator.bgSliderThumb)))
        // the slider's touch brought up the day's bubble with the user's memo
        assertEquals("run a marathon", quiz.binding.bubbleTodayCount.fieldMyMemo.findViewById<TextView>(R.id.txt_my_memo).text.toString())
        // held, it shows the day's counts and the memo apart
        val bubble = quiz.binding.bubbleTodayCount
        ScreenTexts.slide(field.navigator.bgSliderThumb) {
            assertEquals(listOf<String>(), ScreenTexts.overlapping(bubble.textBubbleTodayCount, bubble.textBubbleUntillCount, bubble.fieldMyMemo.findViewById(R.id.txt_my_memo)))
        }

        // a wrong choice answered shows it struck out, with the buttons to retry or see the answer
        val wrong = choices.first { it.text.toString().trim() != "사과" }
        tap(wrong)
        tap(field.navigator.buttonSubmit)
        assertEquals(View.VISIBLE, field.containerWrong.root.visibility)
        assertEquals(wrong.text.toString().trim(), field.containerWrong.textMainContentWrong.text.toString())
        assertTrue(touchEachControl(field.navigatorWrong.root).containsAll(listOf(field.navigatorWrong.buttonRetry3, field.navigatorWrong.buttonAnswer3)))

        // the answer opens the card's result with its buttons
        tap(field.navigatorWrong.buttonAnswer3)
        val right = field.containerRight
        assertEquals(View.VISIBLE, right.layoutDetailContent3.visibility)
        assertEquals("apple", right.textMainContentRight.text.toString())
        assertTrue(touchEachControl(right.root, field.navigatorRight.root).containsAll(listOf(right.layoutMainContentRight,
            right.buttonFavoriteRight, right.buttonReportErrorRight.root, right.buttonSkipSimpleRight, field.navigatorRight.buttonNext3)))
    }

    /** A real tap at the view's centre, a moment after the last one. */
    private fun tap(view: View) {
        ScreenTexts.tap(view)
        idle()
    }

    /**
     * Puts a finger down at the centre of each shown clickable view under the roots: the window hands the
     * touch to that view, which shows it pressed; none lies over a text of the roots outside it.
     */
    private fun touchEachControl(vararg roots: View): List<View> {
        val shown = roots.flatMap { ScreenTexts.shown(it) }
        val texts = shown.filter { it is TextView && it.text.isNotBlank() }
        val controls = shown.filter { it.isClickable }
        controls.forEach { control ->
            control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true)
            ShadowLooper.idleMainLooper()
            val at = Rect().apply { control.getGlobalVisibleRect(this) }
            assertTrue("$control", at.width() > 0 && at.height() > 0)
            assertTrue("$control", ScreenTexts.press(control, at, MotionEvent.ACTION_CANCEL))
            texts.filter { it !== control && !ScreenTexts.within(it, control) }.forEach { text ->
                assertFalse("$control over $text", Rect.intersects(at, Rect().apply { text.getGlobalVisibleRect(this) }))
            }
        }
        return controls
    }
}
