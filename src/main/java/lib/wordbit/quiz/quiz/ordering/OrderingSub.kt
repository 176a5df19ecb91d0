package lib.wordbit.quiz.quiz.ordering

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import lib.wordbit.popup.Popup
import lib.wordbit.data.data3.Item3
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.utils.RandomBox

/**
 * An ordering question: the content is split into pieces, some of them (how many depends on the
 * difficulty) become blanks, and the user fills the blanks left to right by tapping the shuffled
 * pieces below. The question view shows the pieces with the blanks; the answer view the pieces
 * joined by spaces.
 */
abstract class OrderingSub {

    interface OrderingListener {
        fun onItemSelected(view: View, selectedWord: String)
    }

    lateinit var fragment: QuizFragment

    private lateinit var questionView: TextView
    private lateinit var answerView: TextView
    private lateinit var hintButton: ImageButton
    private lateinit var exampleRowsLayout: ViewGroup

    private var content = ""
    private var example = ""
    private var words = ArrayList<String>()
    private val questionWords = ArrayList<String>()
    private val openIndexes = ArrayList<Int>()
    private val answeredIndexes = ArrayList<Int>()
    private val answeredViews = ArrayList<View>()
    private val pieceViews = ArrayList<TextView>()

    private val blankWord = "_"

    private val listener = object : OrderingListener {
        override fun onItemSelected(view: View, selectedWord: String) {
            fillBlank(view, selectedWord)
        }
    }

    open fun onBind(fragment: QuizFragment) {
        this.fragment = fragment
    }

    fun setQuestionView(view: TextView) { questionView = view }
    fun setUserAnswerView(view: TextView) { answerView = view }
    fun setHintButton(button: ImageButton) { hintButton = button }
    fun setExampleRowsLayout(layout: ViewGroup) { exampleRowsLayout = layout }
    fun getAnswerView(): TextView = answerView
    fun getHintButton(): ImageButton = hintButton

    fun setContent(content: String) { this.content = content }
    fun setExample(example: String) { this.example = example }

    /** The text the pieces come from, which is also the correct answer. */
    fun getQuizText(): String = content

    /** The prompt shown with the pieces. */
    fun getQuestion(): String = example

    fun setWords(words: ArrayList<String>) { this.words = words }
    fun getWords(): List<String> = words
    fun getWordCount(): Int = questionWords.size
    fun getQuestionWords(): List<String> = questionWords
    fun getBlankWord(): String = blankWord
    fun getAnsweredIndexes(): List<Int> = answeredIndexes

    fun setQuestionText(text: CharSequence) {
        questionView.text = text
    }

    /** Splits a single word into its letters. */
    fun splitWord(word: String): ArrayList<String> {
        val letters = ArrayList<String>()
        word.trim().forEach { letters.add(it.toString()) }
        return letters
    }

    /** Splits the content into the pieces to order and returns their count. */
    abstract fun setupWords(): Int

    abstract fun bindItem(quizItem: Item3)

    open fun updateAnswerState() {}

    /** Draws the current state again. */
    fun refresh() {
        if (::answerView.isInitialized) updateAnswerState()
    }

    /** Clears the previous question. */
    fun setup() {
        content = ""
        example = ""
        words = ArrayList()
        questionWords.clear()
        openIndexes.clear()
        answeredIndexes.clear()
        answeredViews.clear()
        pieceViews.clear()
        if (::exampleRowsLayout.isInitialized) exampleRowsLayout.removeAllViews()
    }

    open fun startQuiz(quizItem: Item3) {
        setup()
        bindItem(quizItem)
        val count = setupWords()
        openBlanks(count)
        showPieces()
        refreshAnswer()
    }

    private fun openBlanks(count: Int) {
        if (count == 0) return
        val openCount = when {
            QuizUtil.getDifficulty() == QuizUtil.Difficulty.EASY -> 1
            count < 2 -> 1
            QuizUtil.getDifficulty() == QuizUtil.Difficulty.NORMAL -> if (count > 3) count / 2 else 2
            else -> if (count > 9) 9 else count
        }
        openIndexes.addAll(RandomBox(count).sample(openCount).sorted())
        for (i in 0 until count) {
            questionWords.add(if (openIndexes.contains(i)) blankWord else words[i])
        }
    }

    private fun showPieces() {
        val pieces = openIndexes.map { words[it] }.shuffled()
        val row = LayoutQuizOrderingExampleRow(exampleRowsLayout.context, pieces, listener)
        pieceViews.addAll(row.getViews())
        exampleRowsLayout.addView(row)
    }

    /** Fills the first open blank with the tapped piece. */
    fun fillBlank(view: View, piece: String) {
        for (i in openIndexes) {
            if (!answeredIndexes.contains(i)) {
                questionWords[i] = piece
                answeredIndexes.add(i)
                answeredViews.add(view)
                view.isEnabled = false
                refreshAnswer()
                return
            }
        }
    }

    /** Takes back the last filled piece. */
    fun onDelete() {
        if (answeredIndexes.isEmpty()) return
        val index = answeredIndexes.removeAt(answeredIndexes.size - 1)
        questionWords[index] = blankWord
        answeredViews.removeAt(answeredViews.size - 1).isEnabled = true
        refreshAnswer()
    }

    /**
     * Takes back every fill from the first wrong one on, then fills the next blank with its
     * correct piece.
     */
    fun onHintClick(view: View) {
        for (j in answeredIndexes.indices) {
            val index = answeredIndexes[j]
            if (!TextUtils.equals(questionWords[index], words[index])) {
                while (answeredIndexes.size > j) onDelete()
                break
            }
        }
        val next = openIndexes.firstOrNull { !answeredIndexes.contains(it) } ?: return
        val piece = pieceViews.firstOrNull { it.isEnabled && TextUtils.equals(it.text, words[next]) } ?: return
        fillBlank(piece, words[next])
        Popup.init()
    }

    private fun refreshAnswer() {
        answerView.text = questionWords.joinToString(" ")
        updateAnswerState()
    }
}
