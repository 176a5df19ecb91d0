package lib.wordbit.quiz.quiz.ordering

import androidx.compose.runtime.internal.StabilityInferred
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutQuizContentBinding
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.utils.UiUtil

/**
 * Depends on the binding assigned in bindFragment, so bindFragment must run before any view is
 * used.
 */
@StabilityInferred(parameters = 0)
open class SpellingSub : OrderingSub() {
    lateinit var binding: LayoutQuizContentBinding

    override fun bindFragment(fragment: QuizFragment) {
        super.bindFragment(fragment)
        // Assigned before the setters below, which read their views from it.
        binding = fragment.binding.fieldQuiz.containerQuizContent

        super.setTextQuestion(binding.layoutQuizTypeSpelling.textQuestion)
        super.setTextUserAnswer(binding.layoutQuizTypeSpelling.textUserAnswer)
        super.setButtonHint(binding.layoutQuizTypeSpelling.buttonHint)
        super.setLayoutExampleRows(binding.layoutQuizTypeSpelling.layoutExampleRows)


        // Tapping the typed answer removes a piece instead of editing the text.
        getTextUserAnswer().onThrottleClick {
            CLog.w("onDelete Click : $it")
            onDeleteClick()
        }

        getButtonHint().onThrottleClick {
            onHintClick(it)
        }

    }

    /**
     * Re-splits the answer word on every call, so bindItem must have set the word first.
     */
    override fun getItemCount(): Int {

        // Split the answer word into the pieces the user has to order
        setAnswerPieces(splitAnswer(getAnswerWord()))

        return getAnswerPieces().size
    }

    override fun bindItem(item: Item3) {

        val itemData3 = item.itemData

        val meanings = item.rawContent

        setAnswerWord(meanings)

        // Throws if the item has no examples.
        setQuestionText(UiUtil.toQuestionText(itemData3.examples[0]))
    }

    open fun getUserAnswer(): String {
        return getTextUserAnswer().text.toString()
    }
}
