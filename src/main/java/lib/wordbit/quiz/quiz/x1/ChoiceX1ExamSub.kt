/*
 * Holds the view logic shared by exam-style questions, while subclasses supply the question text
 * and the choice data. setupFragment must run first, since every view getter reads binding.
 * prepareItem then resets the per-question state, asks the subclass for the question text, and has
 * it load the items. The subclass fills the answer, the choice list and the wrong answers. Display
 * uses showChoices, onChoiceClick records the user's pick, and showHint strikes out the wrong
 * answers one at a time.
 */
package lib.wordbit.quiz.quiz.x1

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutQuizTypeExamBinding
import lib.wordbit.popup.Popup
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.utils.TagsHandler

/**
 * An exam question: the question text and up to five choices from the item's list, or the O and
 * X buttons when the list is an O/X pair. The hint strikes out one wrong choice per tap.
 */
abstract class ChoiceX1ExamSub {
    /**
     * This and binding are set in setupFragment. Calling any view getter earlier throws.
     */
    lateinit var fragment: QuizFragment
    lateinit var binding: LayoutQuizTypeExamBinding

    private var answer = ""
    /**
     * The choice texts in display order. Only the first five are shown, unless the list is an O/X
     * pair.
     */
    private var posList: List<String> = ArrayList()
    /**
     * Returned mutably by getWrongAnswers, so subclasses fill it in place. showHint strikes out
     * its entries in list order.
     */
    private val wrongAnswers = ArrayList<String>()
    /**
     * Index into wrongAnswers of the next choice to strike out.
     */
    private var hintIndex = 0
    /**
     * Holds the displayed (HTML-formatted) text of the tapped view, not the raw posList entry.
     */
    private var selectedText = ""

    open fun setupFragment(fragment: QuizFragment) {
        this.fragment = fragment
        binding = fragment.binding.fieldQuiz.containerQuizContent.layoutQuizTypeExam
        applyTheme()
    }

    fun getTextQuestion(): TextView = binding.textQuestionExam
    fun getButtonHint(): ImageButton = binding.buttonHintExam
    fun getTextChoice1(): TextView = binding.textChoice1
    fun getTextChoice2(): TextView = binding.textChoice2
    fun getTextChoice3(): TextView = binding.textChoice3
    fun getTextChoice4(): TextView = binding.textChoice4
    fun getTextChoice5(): TextView = binding.textChoice5
    fun getExtraChoiceView1(): TextView = binding.textChoiceO
    fun getExtraChoiceView2(): TextView = binding.textChoiceX

    /**
     * The five list slots; allViews adds the O and X views after them.
     */
    private fun choiceViews() = listOf(getTextChoice1(), getTextChoice2(), getTextChoice3(), getTextChoice4(), getTextChoice5())
    private fun allViews() = choiceViews() + listOf(getExtraChoiceView1(), getExtraChoiceView2())

    fun setAnswer(answer: String) { this.answer = answer }
    fun getAnswer(): String = answer
    fun setPosList(list: List<String>) { posList = list }
    fun getPosList(): List<String> = posList
    fun getWrongAnswers(): MutableList<String> = wrongAnswers

    /**
     * Read from the view, so it reflects whatever showQuestionText last wrote.
     */
    fun getExamQuestion(): String = getTextQuestion().text.toString()

    /** The choice the user picked, empty when none. */
    fun getExamAnswer(): String = selectedText

    /** Clears the previous question. */
    fun setup() {
        answer = ""
        posList = ArrayList()
        wrongAnswers.clear()
        hintIndex = 0
        selectedText = ""
        // The strike-through bit is cleared with and-not, so other paint flags stay set. Views
        // disabled by earlier hints are enabled again.
        for (view in allViews()) {
            view.isSelected = false
            view.isEnabled = true
            view.paintFlags = view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    open fun prepareItem(item: Item3) {
        // setup runs first so that state from the previous question never mixes into the new one.
        setup()
        showQuestionText()
        loadExamItems()
    }

    abstract fun loadExamItems()

    abstract fun showQuestionText()

    fun showChoices() {
        // Only the exact list ["O", "X"] counts as O/X; ["X", "O"] fills the list slots instead.
        // Example: three items show choices 1 to 3 and hide 4 and 5.
        val isOx = posList.size == 2 && posList[0] == "O" && posList[1] == "X"
        getExtraChoiceView1().visibility = if (isOx) View.VISIBLE else View.GONE
        getExtraChoiceView2().visibility = if (isOx) View.VISIBLE else View.GONE
        choiceViews().forEachIndexed { i, view ->
            if (!isOx && i < posList.size) {
                view.visibility = View.VISIBLE
                view.text = TagsHandler.formatHtml(posList[i])
            } else {
                view.visibility = View.GONE
            }
        }
    }

    fun onChoiceClick(view: View) {
        // Only one view stays selected. The cast requires the tapped view to be a TextView.
        for (v in allViews()) v.isSelected = false
        view.isSelected = true
        selectedText = (view as TextView).text.toString()
    }

    /** Strikes out the next wrong choice; one choice is always left. */
    fun showHint() {
        // Once every wrong answer has been used, further taps do nothing, and Popup.init is not
        // called either.
        if (hintIndex >= wrongAnswers.size) return
        Popup.init()
        // The wrong answer gets the same HTML formatting as the displayed choices, so plain-text
        // comparison can match them.
        val wrong = TagsHandler.formatHtml(wrongAnswers[hintIndex]).toString()
        // The first view with the same text is struck and disabled. If none matches, nothing is
        // struck, but hintIndex still advances.
        allViews().firstOrNull { TextUtils.equals(it.text.toString(), wrong) }?.also {
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            it.isEnabled = false
        }
        hintIndex++
    }

    fun applyTheme() {
        // Colours and backgrounds come from ThemeManager and apply to all seven choice views.
        getButtonHint().setImageResource(ThemeManager.getHintSelectorRes())
        for (view in allViews()) {
            view.setTextColor(ThemeManager.getTextColorList())
            view.background = ThemeManager.getQuizExampleButtonDrawable()
        }
    }
}
