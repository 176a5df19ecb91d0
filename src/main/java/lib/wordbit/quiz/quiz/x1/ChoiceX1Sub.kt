/*
 * Runs a four-choice quiz screen. bind takes the four choice TextViews and the hint button from
 * the fragment's layout binding. bindItem clears state, then calls the subclass hooks
 * prepareQuizData and bindQuestionData, which fill choiceTexts and correctAnswers for
 * applyChoiceTexts to show. The chosen option lives only in each view's isSelected flag:
 * selectChoice sets it and selectedText reads it back. The hint button walks through
 * correctAnswers with answerIndex, striking through the matching choice each time.
 */
package lib.wordbit.quiz.quiz.x1

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat

import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutQuizContentBinding
import lib.wordbit.popup.Popup
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.utils.TagsHandler

/**
 * 4가지 보기 중 답을 선택하는 객관식 4x1 문제.
 */
@StabilityInferred(parameters = 0)
abstract class ChoiceX1Sub {
    lateinit var baseFragment: QuizFragment
    lateinit var binding: LayoutQuizContentBinding
    lateinit var textMainWord: TextView
    lateinit var buttonHint: ImageButton
    lateinit var textExample1: TextView
    lateinit var textExample2: TextView
    lateinit var textExample3: TextView
    lateinit var textExample4: TextView

    /**
     * Number of hints used so far, from 0 up to 3; revealNextAnswer stops at choiceCount - 1, and
     * reset sets it back to 0.
     */
    private var answerIndex = 0
    val choiceCount = 4
    var answerText = ""

    /**
     * Raw option strings, in the same order as choiceViews, so entry i is shown on
     * textExample(i+1).
     */
    val choiceTexts = mutableListOf<String>()
    /**
     * Read in order by revealNextAnswer, one entry per hint; it needs at least as many entries as
     * hints used, or the index goes out of range.
     */
    val correctAnswers = mutableListOf<String>()
    /**
     * Cleared on reset and exposed through historyItems.
     */
    val answerHistory = mutableListOf<Item3>()

    val choiceViews = mutableListOf<TextView>()


    /**
     * Must run before any other method, because every view field is lateinit and is assigned only
     * here.
     */
    open fun bind(fragment: QuizFragment) {
        baseFragment = fragment
        val container = baseFragment.binding.fieldQuiz.containerQuizContent
        binding = container
        textMainWord = binding.layoutQuizType4x1.textMainWord4x1
        textExample1 = binding.layoutQuizType4x1.textExample14x1
        textExample2 = binding.layoutQuizType4x1.textExample24x1
        textExample3 = binding.layoutQuizType4x1.textExample34x1
        textExample4 = binding.layoutQuizType4x1.textExample44x1
        buttonHint = binding.layoutQuizType4x1.buttonHint4x1

        // Appends without clearing first, so each further call to bind adds four more entries;
        // resetChoiceViews rebuilds the list with exactly the four views.
        choiceViews.add(textExample1)
        choiceViews.add(textExample2)
        choiceViews.add(textExample3)
        choiceViews.add(textExample4)
    }

    /**
     * Clears every list except choiceViews, so the same four views are reused across questions.
     */
    fun reset() {
        answerIndex = 0
        answerText = ""
        choiceTexts.clear()
        correctAnswers.clear()
        answerHistory.clear()
        resetStyles()
    }

    fun resetChoiceViews() {
        choiceViews.clear()
        choiceViews.add(textExample1)
        choiceViews.add(textExample2)
        choiceViews.add(textExample3)
        choiceViews.add(textExample4)
    }

    fun resetStyles() {
        textExample1.isSelected = false
        textExample2.isSelected = false
        textExample3.isSelected = false
        textExample4.isSelected = false

        textExample1.isEnabled = true
        textExample2.isEnabled = true
        textExample3.isEnabled = true
        textExample4.isEnabled = true

        // Clear the strike-through flag
        textExample1.paintFlags = (textExample1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG) xor Paint.STRIKE_THRU_TEXT_FLAG
        // Same OR-then-XOR as above: the OR forces the strike bit on, so the XOR always clears it.
        // For example, flags 0x11 and 0x01 both end up as 0x01.
        textExample2.paintFlags = (textExample2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG) xor Paint.STRIKE_THRU_TEXT_FLAG
        textExample3.paintFlags = (textExample3.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG) xor Paint.STRIKE_THRU_TEXT_FLAG
        textExample4.paintFlags = (textExample4.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG) xor Paint.STRIKE_THRU_TEXT_FLAG

        val font = ResourcesCompat.getFont(binding.root.context, R.font.roboto_medium)
        textExample1.typeface = font
        textExample2.typeface = font
        textExample3.typeface = font
        textExample4.typeface = font
    }

    /**
     * Keeps at most one choice selected and in semibold, which lets selectedText return a single
     * answer.
     */
    fun selectChoice(view: View) {
        textExample1.isSelected = false
        textExample2.isSelected = false
        textExample3.isSelected = false
        textExample4.isSelected = false

        view.isSelected = true

        val selTypeface = ResourcesCompat.getFont(view.context, R.font.roboto_semibold)
        val normalTypeface = ResourcesCompat.getFont(view.context, R.font.roboto_medium)
        textExample1.typeface = normalTypeface
        textExample2.typeface = normalTypeface
        textExample3.typeface = normalTypeface
        textExample4.typeface = normalTypeface

        (view as? TextView)?.typeface = selTypeface
    }

    /**
     * reset has to run first so that the subclass hooks fill empty lists rather than adding to the
     * previous question's data.
     */
    open fun bindItem(item: Item3) {
        reset()
        prepareQuizData()
        bindQuestionData()
    }

    abstract fun prepareQuizData()
    abstract fun bindQuestionData()

    /**
     * Loops over choiceTexts, not choiceViews, so extra texts beyond the four views throw an index
     * error, and missing texts leave the remaining views unchanged.
     */
    fun applyChoiceTexts() {
        for (i in choiceTexts.indices) {
            choiceViews[i].text = TagsHandler.convertTags(choiceTexts[i])
        }
    }

    fun applyTheme() {
        textMainWord.setTextColor(ThemeManager.getModelColorStateList())
        buttonHint.setImageResource(ThemeManager.getHintSelectorRes())
        textExample1.setTextColor(ThemeManager.getTextColorList())
        textExample1.background = ThemeManager.getQuizExampleButtonDrawable()
        textExample2.setTextColor(ThemeManager.getTextColorList())
        textExample2.background = ThemeManager.getQuizExampleButtonDrawable()
        textExample3.setTextColor(ThemeManager.getTextColorList())
        textExample3.background = ThemeManager.getQuizExampleButtonDrawable()
        textExample4.setTextColor(ThemeManager.getTextColorList())
        textExample4.background = ThemeManager.getQuizExampleButtonDrawable()
    }


    /**
     * With choiceCount 4, the first three calls use correctAnswers[0], [1] and [2], and later
     * calls do nothing. The entry is tag-converted in the same way as applyChoiceTexts, so it can
     * match a view's displayed text.
     */
    fun revealNextAnswer() {
        if (answerIndex < choiceCount - 1) {
            Popup.init()
            val answerUiText = TagsHandler.convertTags(correctAnswers[answerIndex])
            val answerView = when {
                TextUtils.equals(textExample1.text, answerUiText) -> textExample1
                TextUtils.equals(textExample2.text, answerUiText) -> textExample2
                TextUtils.equals(textExample3.text, answerUiText) -> textExample3
                TextUtils.equals(textExample4.text, answerUiText) -> textExample4
                else -> null
            }
            // When no view shows this text, nothing is styled, but the index still moves on.
            if (answerView != null) {
                answerView.paintFlags = answerView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                answerView.isEnabled = false
            }
            answerIndex++
        }
    }

    /**
     * Trims every leading and trailing character at or below a space, which includes control
     * characters.
     */
    val trimmedAnswer: String
        get() = answerText.trim { it <= ' ' }
    val historyItems: MutableList<Item3> get() = answerHistory

    /**
     * Returns an empty string if nothing is selected. If several views were selected, the last in
     * order 1 to 4 would win.
     */
    val selectedText: String
        get() {
            var text = ""
            if (textExample1.isSelected) text = textExample1.text.toString()
            if (textExample2.isSelected) text = textExample2.text.toString()
            if (textExample3.isSelected) text = textExample3.text.toString()
            if (textExample4.isSelected) text = textExample4.text.toString()
            return text.trim { it <= ' ' }
        }

    /**
     * Each choice view passes itself to selectChoice.
     */
    fun bindClickListeners() {
        buttonHint.onThrottleClick { revealNextAnswer() }
        textExample1.onThrottleClick(::selectChoice)
        textExample2.onThrottleClick(::selectChoice)
        textExample3.onThrottleClick(::selectChoice)
        textExample4.onThrottleClick(::selectChoice)
    }
}
