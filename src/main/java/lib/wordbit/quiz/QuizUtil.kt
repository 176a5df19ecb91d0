package lib.wordbit.quiz

import lib.page.core.SharedPreferenceManager

/**
 * The quiz's shared state: the type of the question on screen, the ordering difficulty and the
 * word-choice switch mode (both kept in preferences), and whether the shown result still has to
 * be counted into the combo.
 */
object QuizUtil {

    enum class TYPE {
        x1CHOICE,
        x1CHOICE_SWITCH,
        SPELLING,
        ORDERING_SPELLING,
        ORDERING_WORD_SPELLING,
        ORDERING_SENTENCE,
        ORDERING_PATTERN,
        ORDERING_EXAM
    }

    enum class Difficulty { EASY, NORMAL, HARD }

    enum class SwitchMode { NORMAL, SWITCH, RANDOM }

    private const val KEY_DIFFICULTY = "QUIZ_DIFFICULTY"
    private const val KEY_SWITCH_MODE = "QUIZ_SWITCH_MODE"

    private var quizType = TYPE.x1CHOICE
    private var resultCounted = false

    @JvmStatic
    fun getQuizType(): TYPE = quizType

    /**
     * Called when a question is shown; the new question's result is not counted yet.
     */
    @JvmStatic
    fun setQuizType(type: TYPE) {
        quizType = type
        resultCounted = true
    }

    @JvmStatic
    fun getDifficulty(): Difficulty {
        val name = SharedPreferenceManager.getString(KEY_DIFFICULTY, Difficulty.NORMAL.name)
        return Difficulty.values().firstOrNull { it.name == name } ?: Difficulty.NORMAL
    }

    @JvmStatic
    fun setDifficulty(difficulty: Difficulty) {
        SharedPreferenceManager.putString(KEY_DIFFICULTY, difficulty.name)
    }

    @JvmStatic
    fun getSwitchMode(): SwitchMode {
        val name = SharedPreferenceManager.getString(KEY_SWITCH_MODE, SwitchMode.NORMAL.name)
        return SwitchMode.values().firstOrNull { it.name == name } ?: SwitchMode.NORMAL
    }

    @JvmStatic
    fun setResultCounted(counted: Boolean) {
        resultCounted = counted
    }

    /**
     * True once per shown question: the first result of a question moves the combo, a retry of
     * the same question does not.
     */
    @JvmStatic
    fun shouldUpdateCombo(): Boolean {
        val update = resultCounted
        resultCounted = false
        return update
    }

    @JvmStatic
    fun resetQuiz() {
        quizType = TYPE.x1CHOICE
        resultCounted = false
    }
}
