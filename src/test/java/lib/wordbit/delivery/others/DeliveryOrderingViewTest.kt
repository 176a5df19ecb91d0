/*
 * Checks DeliveryOrderingView on a Robolectric context. setExample splits an example sentence into
 * words and opens blanks according to QuizUtil's difficulty. verifyAnswer, called after a wrong
 * fillBlank, takes that fill back and puts the right word into the first blank. Each test sets the
 * difficulty before calling setExample, because the number of blanks depends on it.
 */
package lib.wordbit.delivery.others

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.quiz.QuizUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The example ordering game (J9 ExampleGameActivity, J15 talk): blanks follow the difficulty, and
 * the hint takes back a wrong fill and puts the right word in its place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryOrderingViewTest {
    private lateinit var view: DeliveryOrderingView

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both shared app contexts are set before the view is created, so the view finds them set
        // from its constructor onward.
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
        view = DeliveryOrderingView(app, null)
    }

    @Test
    fun easyOpensOneBlankAndHardOpensEveryWord() {
        QuizUtil.setDifficulty(QuizUtil.Difficulty.EASY)
        view.setExample("I am a boy", "", null)
        assertEquals(4, view.mSplitCount)
        assertEquals(1, view.mOpenIndexList.size)

        QuizUtil.setDifficulty(QuizUtil.Difficulty.HARD)
        view.setExample("I am a boy", "", null)
        assertEquals(4, view.mOpenIndexList.size)
    }

    @Test
    fun hintReplacesAWrongFillWithTheRightWord() {
        QuizUtil.setDifficulty(QuizUtil.Difficulty.HARD)
        view.setExample("I am a boy", "", null)
        // The lowest open index is the first blank; wrong is any word unlike the word at that
        // index, so the fill cannot be right (in HARD, index 0 holds "I", so wrong is "am").
        val first = view.mOpenIndexList.minOrNull()!!
        val wrong = view.mOriginalList.first { it != view.mOriginalList[first] }
        view.fillBlank(View(view.context), wrong)
        assertTrue(view.mAnswerMap.containsValue(wrong))

        view.verifyAnswer(view)

        // After the hint, the first blank holds its own word and one entry is left in the answer
        // order, so the wrong fill was taken back.
        assertEquals(view.mOriginalList[first], view.mAnswerMap[first])
        assertEquals(1, view.mAnswerOrder.size)
    }
}
