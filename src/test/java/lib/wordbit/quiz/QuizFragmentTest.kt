package lib.wordbit.quiz

import android.view.View
import android.widget.TextView
import lib.page.core.SharedPreferenceManager
import lib.wordbit.MainActivity
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.popup.DialogGoogleBackupRemind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J9: on the quiz tab, picking the card's meaning and submitting shows the right-answer result;
 * the favourite button saves the card and, past the last backup, reminds of the backup.
 */
@RunWith(RobolectricTestRunner::class)
class QuizFragmentTest {

    private fun idle() {
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    /** A user past the tutorial with the quiz as start mode opens the app on the quiz tab. */
    private fun startQuiz(): QuizFragment {
        DataTestSetup.start()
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
}
