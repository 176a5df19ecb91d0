/*
 * Runs the ordering-sub flow on the word-spelling layout. onBind stores the fragment and hands the
 * base class that layout's question, answer, hint and rows views. It also wires a tap on the
 * answer to remove the last letter and a tap on hint to the hint step. Because the base class
 * writes into those views, onBind must come before startQuiz. startQuiz records the question type
 * and then defers to the base steps: bindItem sets the content and prompt, setupWords cuts the
 * content into letters, and updateAnswerState redraws the answer with colours.
 */
package lib.wordbit.quiz.quiz.ordering

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import lib.page.core.util.onThrottleClick
import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutQuizContentBinding
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.utils.UiUtil

/**
 * Spelling by ordering: the letters of the word are put in order, under the example sentence
 * with the word left out.
 */
open class OrderingWordSub : OrderingSub() {

    /**
     * Assigned in onBind; it is the quiz content binding, not the whole fragment layout.
     */
    lateinit var binding: LayoutQuizContentBinding

    override fun onBind(fragment: QuizFragment) {
        super.onBind(fragment)
        binding = fragment.binding.fieldQuiz.containerQuizContent
        super.setQuestionView(binding.layoutQuizTypeOrderingWordSpelling.textQuestion)
        super.setUserAnswerView(binding.layoutQuizTypeOrderingWordSpelling.textUserAnswer)
        super.setHintButton(binding.layoutQuizTypeOrderingWordSpelling.buttonHint)
        super.setExampleRowsLayout(binding.layoutQuizTypeOrderingWordSpelling.layoutExampleRows)

        getAnswerView().onThrottleClick { onDelete() }
        getHintButton().onThrottleClick { onHintClick(it) }
    }

    override fun setupWords(): Int {
        // The content is trimmed and cut into single characters, so "apple" gives five pieces. A
        // space inside the content becomes a piece of its own.
        setWords(splitWord(getQuizText()))
        return getWords().size
    }

    override fun bindItem(quizItem: Item3) {
        setContent(quizItem.rawContent)
        // The prompt is the first example, run through UiUtil.toQuestionText. It is empty when the
        // item has no examples.
        val examples = quizItem.itemData.examples
        setExample(if (examples.isNullOrEmpty()) "" else UiUtil.toQuestionText(examples[0]))
    }

    override fun startQuiz(quizItem: Item3) {
        // The type is set before the base startQuiz, so readers of QuizUtil see
        // ORDERING_WORD_SPELLING for this question.
        QuizUtil.setQuizType(QuizUtil.TYPE.ORDERING_WORD_SPELLING)
        super.startQuiz(quizItem)
    }

    override fun updateAnswerState() {
        // Example for "cat" with index 1 still open: "c _ t ". Here c and t have the question
        // colour and _ has the blank colour. A letter the user placed at index 1 is appended with
        // no colour span.
        val buff = SpannableStringBuilder()
        for (i in 0 until getWordCount()) {
            val word = getQuestionWords()[i]
            if (TextUtils.equals(getBlankWord(), word)) {
                buff.append(word, ForegroundColorSpan(ThemeManager.getQuizBlankColor()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (getAnsweredIndexes().any { it == i }) {
                buff.append(word)
            } else {
                buff.append(word, ForegroundColorSpan(ThemeManager.getQuizQuestionColor()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            buff.append(" ")
        }
        // the example is the question; the letters in their slots are the answer
        super.setQuestionText(getQuestion())
        // This replaces the plain space-joined text that the base class put in the answer view
        // just before calling this method.
        getAnswerView().text = buff
    }

    open fun getAnswer(): String {
        // The separating spaces are removed, so "c a t " becomes "cat". An unfinished answer still
        // contains "_" for each open blank.
        return getAnswerView().text.toString().replace(" ", "")
    }
}
