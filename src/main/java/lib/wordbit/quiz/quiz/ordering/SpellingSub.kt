/*
 * Runs a spelling quiz on the spelling layout by handing its question, answer, hint and
 * example-row views to the inherited ordering logic. setupWords splits the quiz text into pieces
 * and reports their count. bindItem fills the content and the first example. Clicks on the answer
 * view call onDelete, and hint clicks go to onHintClick.
 */
package lib.wordbit.quiz.quiz.ordering

import androidx.compose.runtime.internal.StabilityInferred
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutQuizContentBinding
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.utils.UiUtil

@StabilityInferred(parameters = 0)
open class SpellingSub : OrderingSub() {
    lateinit var binding: LayoutQuizContentBinding

    override fun onBind(fragment: QuizFragment) {
        super.onBind(fragment)
        // The binding is assigned first because every view passed to the superclass setters below
        // is read from it.
        binding = fragment.binding.fieldQuiz.containerQuizContent

        super.setQuestionView(binding.layoutQuizTypeSpelling.textQuestion)
        super.setUserAnswerView(binding.layoutQuizTypeSpelling.textUserAnswer)
        super.setHintButton(binding.layoutQuizTypeSpelling.buttonHint)
        super.setExampleRowsLayout(binding.layoutQuizTypeSpelling.layoutExampleRows)


        getAnswerView().onThrottleClick {
            CLog.w("onDelete Click : $it")
            onDelete()
        }

        getHintButton().onThrottleClick {
            onHintClick(it)
        }

    }

    override fun setupWords(): Int {

        // Split the answer word into the pieces the user has to order
        setWords(splitWord(getQuizText()))

        // The count equals the number of split pieces, so a word split into 5 pieces returns 5.
        return getWords().size
    }

    override fun bindItem(item: Item3) {

        val itemData3 = item.itemData

        val meanings = item.rawContent

        setContent(meanings)

        // Only the first example is shown, so the item must have at least one example or this
        // index throws.
        setExample(UiUtil.toQuestionText(itemData3.examples[0]))
    }

    /**
     * The answer is read straight from the view's text, so it reflects whatever is currently
     * displayed there.
     */
    open fun getUserAnswer(): String {
        return getAnswerView().text.toString()
    }
}
