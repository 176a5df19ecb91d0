package lib.wordbit.quiz

import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Quiz scoring rules: a question's result moves the combo once; difficulty is kept. */
@RunWith(RobolectricTestRunner::class)
class QuizUtilTest {
    @Before
    fun setUp() {
        EachTestsPreferences.use()
        QuizUtil.resetQuiz()
    }

    @Test
    fun aShownQuestionCountsOnceAndARetryDoesNot() {
        QuizUtil.setQuizType(QuizUtil.TYPE.ORDERING_SENTENCE)
        assertEquals(QuizUtil.TYPE.ORDERING_SENTENCE, QuizUtil.getQuizType())
        assertTrue(QuizUtil.shouldUpdateCombo())
        // a second result for the same question (a retry) does not move the combo
        assertFalse(QuizUtil.shouldUpdateCombo())
        QuizUtil.resetQuiz()
        assertFalse(QuizUtil.shouldUpdateCombo())
    }

    @Test
    fun difficultyIsKeptAndDefaultsToNormal() {
        assertEquals(QuizUtil.Difficulty.NORMAL, QuizUtil.getDifficulty())
        QuizUtil.setDifficulty(QuizUtil.Difficulty.HARD)
        assertEquals(QuizUtil.Difficulty.HARD, QuizUtil.getDifficulty())
        SharedPreferenceManager.putString("QUIZ_DIFFICULTY", "unknown")
        assertEquals(QuizUtil.Difficulty.NORMAL, QuizUtil.getDifficulty())
    }
}
