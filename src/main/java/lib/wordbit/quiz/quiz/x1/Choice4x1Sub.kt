/*
 * Builds a choice quiz whose prompt is the item's main word and whose choices are example
 * sentences. bindQuestionData takes the current item's first example as the answer, adds the first
 * examples of choiceCount - 1 distractor items, shuffles them and applies them to the views.
 * prepareQuizData shows the word at a size picked by its length. setQuizBlock must be called
 * before either of these, since both reach the current item through mQuizBlock.
 */
package lib.wordbit.quiz.quiz.x1

import androidx.compose.runtime.internal.StabilityInferred
import java.util.Collections
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.quiz.quiz.QuizBlock
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

@StabilityInferred(parameters = 0)
open class Choice4x1Sub : ChoiceX1Sub() {
    private lateinit var mQuizBlock: QuizBlock

    override fun bind(fragment: QuizFragment) {
        super.bind(fragment)
        super.bindClickListeners()
    }

    override fun bindQuestionData() {
        mQuizBlock.mBaseFragment.currentItem?.also { currentItem ->
            val itemData3 = currentItem.itemData
            val originSelectAnswer = itemData3.examples.getOrNull(0)
            // A missing first example becomes an empty answer string instead of null.
            answerText = TagsHandler.formatHtml(originSelectAnswer ?: "").toString()

            val items = WordBitItemManager.getDistractorItems(currentItem, choiceCount - 1)

            for (item in items) {
                val itemData = item.itemData

                val example = TagsHandler.formatHtml(itemData.examples.getOrNull(0) ?: "").toString()
                choiceTexts.add(example)
                correctAnswers.add(example)
                answerHistory.add(item)
            }

            // The answer is added after the distractors and then shuffled, so its position is
            // random. With a choiceCount of 4, three distractors plus the answer give four texts.
            choiceTexts.add(answerText)

            Collections.shuffle(choiceTexts)
            Collections.shuffle(correctAnswers)
        }

        applyChoiceTexts()
    }

    override fun prepareQuizData() {
        // Requires a current item. A null item throws here.
        val currentItem = mQuizBlock.mBaseFragment.currentItem!!
        currentItem.itemData
        val word = UiUtil.getMainWordText(currentItem) ?: currentItem.word
        textMainWord
            .setText(TagsHandler.toStyledText(word, true))

        // The length check uses currentItem.word, not the displayed main-word text. A 16-character
        // word gets 30f, and one of 15 or fewer gets 37f.
        if (currentItem.word.length > 15) {
            textMainWord.textSize = 30f
        } else {
            textMainWord.textSize = 37f
        }
    }

    override fun bindItem(item: Item3) {
        // The quiz type is recorded before the superclass binds the item.
        QuizUtil.setQuizType(QuizUtil.TYPE.x1CHOICE)
        super.bindItem(item)
    }

    fun setQuizBlock(quizBlock: QuizBlock) {
        this.mQuizBlock = quizBlock
    }
}
