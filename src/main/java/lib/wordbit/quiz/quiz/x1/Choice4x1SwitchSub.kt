/*
 * Runs the reversed choice quiz: the prompt is the item's first example, and the choices are the
 * item's rawContent as the answer plus the choice-word text of the distractor items. bind points
 * the inherited view fields at the switch layout, then resets the choice views and attaches
 * listeners. bindQuestionData fills and shuffles the texts, and prepareQuizData shows the example
 * at a size chosen by its length. setQuizBlock must run before the data methods, which read the
 * current item through mQuizBlock.
 */
package lib.wordbit.quiz.quiz.x1

import androidx.compose.runtime.internal.StabilityInferred
import java.util.Collections
import lib.wordbit.AppManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.quiz.quiz.QuizBlock
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

@StabilityInferred(parameters = 0)
open class Choice4x1SwitchSub : ChoiceX1Sub() {
    private lateinit var mQuizBlock: QuizBlock

    override fun bind(fragment: QuizFragment) {
        super.bind(fragment)
        // The inherited fields are reassigned so the shared choice logic drives the switch views.
        // This has to happen before resetChoiceViews and bindClickListeners, which act on these
        // fields.
        textMainWord = binding.layoutQuizType4x1Switch.textMainWord4x1Switch
        buttonHint = binding.layoutQuizType4x1Switch.buttonHint4x1Switch
        textExample1 = binding.layoutQuizType4x1Switch.textExample14x1Switch
        textExample2 = binding.layoutQuizType4x1Switch.textExample24x1Switch
        textExample3 = binding.layoutQuizType4x1Switch.textExample34x1Switch
        textExample4 = binding.layoutQuizType4x1Switch.textExample44x1Switch

        resetChoiceViews()
        super.bindClickListeners()
    }

    override fun bindQuestionData() {
        mQuizBlock.mBaseFragment.currentItem?.also { currentItem ->
            val originSelectAnswer = currentItem.rawContent
            answerText = TagsHandler.formatHtml(originSelectAnswer).toString()
            // The answer goes in first, and the shuffle below then moves it to a random slot.
            choiceTexts.add(answerText)

            val items = WordBitItemManager.getDistractorItems(currentItem, choiceCount - 1)

            for (item in items) {
                // When no choice-word text exists, the item's plain word is used instead.
                val example = UiUtil.getChoiceWordText(item) ?: item.word

                choiceTexts.add(TagsHandler.formatHtml(example).toString())
                correctAnswers.add(TagsHandler.formatHtml(example).toString())
                answerHistory.add(item)
            }

            Collections.shuffle(choiceTexts)
            Collections.shuffle(correctAnswers)

            // Choice texts are applied only when a current item exists.
            applyChoiceTexts()
        }
    }

    override fun prepareQuizData() {

        val itemData = mQuizBlock.mBaseFragment.currentItem?.itemData
        // A missing item or example leaves the prompt empty.
        var example = itemData?.examples?.getOrNull(0) ?: ""
        // HTML formatting is applied only when the app flag is set. The length check below
        // therefore measures the formatted text in that case and the raw markup otherwise.
        if (AppManager.instance.useHtmlFormat) {
            example = TagsHandler.formatHtml(example).toString()
        }
        textMainWord
            .setText(example)

        val itemLen = example.length
        // An example longer than 15 characters gets 30f, and anything shorter gets 37f.
        if (itemLen > 15) {
            textMainWord.textSize = 30f
        } else {
            textMainWord.textSize = 37f
        }
    }

    override fun bindItem(item: Item3) {
        QuizUtil.setQuizType(QuizUtil.TYPE.x1CHOICE_SWITCH)
        super.bindItem(item)
    }

    fun setQuizBlock(quizBlock: QuizBlock) {
        this.mQuizBlock = quizBlock
    }
}
