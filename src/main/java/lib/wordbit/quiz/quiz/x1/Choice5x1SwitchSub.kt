/*
 * Runs an exam-style choice quiz across five choice views and two extra views. setupFragment
 * aligns the choice texts vertically and attaches the click listeners. loadExamItems reads the
 * answer and option list from the current item's exam data, collects every option that differs
 * from the answer as a wrong answer, and then shows the choices. showQuestionText displays the
 * main content with a marker tag removed. setQuizBlock must be called before the data methods run.
 */
package lib.wordbit.quiz.quiz.x1

import android.view.Gravity
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataExam
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.quiz.quiz.QuizBlock
import lib.wordbit.utils.TagsHandler

class Choice5x1SwitchSub : ChoiceX1ExamSub() {
    lateinit var mQuizBlock: QuizBlock

    override fun prepareItem(item: Item3) {
        // The quiz type is set before the superclass prepares the item.
        QuizUtil.setQuizType(QuizUtil.TYPE.ORDERING_EXAM)
        super.prepareItem(item)
    }

    fun bindClickListeners() {
        getButtonHint().onThrottleClick { showHint() }
        getTextChoice1().onThrottleClick { onChoiceClick(it) }
        getTextChoice2().onThrottleClick { onChoiceClick(it) }
        getTextChoice3().onThrottleClick { onChoiceClick(it) }
        getTextChoice4().onThrottleClick { onChoiceClick(it) }
        getTextChoice5().onThrottleClick { onChoiceClick(it) }
        // The extra views share the same choice handler as the five choice texts.
        getExtraChoiceView1().onThrottleClick { onChoiceClick(it) }
        getExtraChoiceView2().onThrottleClick { onChoiceClick(it) }
    }

    fun setQuizBlock(quizBlock: QuizBlock) {
        this.mQuizBlock = quizBlock
    }

    override fun setupFragment(fragment: QuizFragment) {
        super.setupFragment(fragment)

        getTextChoice1().gravity = Gravity.CENTER_VERTICAL
        getTextChoice2().gravity = Gravity.CENTER_VERTICAL
        getTextChoice3().gravity = Gravity.CENTER_VERTICAL
        getTextChoice4().gravity = Gravity.CENTER_VERTICAL
        getTextChoice5().gravity = Gravity.CENTER_VERTICAL

        bindClickListeners()
    }

    override fun loadExamItems() {
        // The current item's data must be an ItemDataExam. A null item or any other data type
        // makes this cast throw.
        val itemData = mQuizBlock.mBaseFragment.currentItem?.itemData as ItemDataExam

        setAnswer(itemData.answer)
        setPosList(itemData.posList)

        // Every option equal to the answer is skipped, including duplicates. Options [a, b, c, d,
        // e] with answer c give wrong answers [a, b, d, e].
        for (i in getPosList().indices) {
            // Each option is cast to String, so a non-string entry throws.
            val data5 = itemData.posList[i] as String
            if (data5 != getAnswer()) {
                getWrongAnswers().add(data5)
            }
        }
        showChoices()
    }

    override fun showQuestionText() {
        val currentItem = mQuizBlock.mBaseFragment.currentItem!!

        // Drop the wrong-answer marker from the question text
        val mainContents = currentItem.itemData.mainContent.replace("<fg:#FF7878>(X)</fg>", "")

        getTextQuestion().setText(
            TagsHandler.formatHtml(mainContents)
        )
        // The question always uses 21f, whatever the text's length.
        getTextQuestion().textSize = 21f
    }
}
