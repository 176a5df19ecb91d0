/*
 * Shows a quiz item in one of two four-choice quiz views, chosen from the switch mode that
 * QuizUtil holds. attach must run first. It casts the fragment, builds the two choice subs and the
 * spelling sub, binds each one to the fragment and then applies the theme. setQuizBlock then gives
 * the same QuizBlock to both choice subs. showItem reads the mode again on each call, so in random
 * mode each item can go to a different view.
 */
package lib.wordbit.quiz.quiz

import androidx.fragment.app.Fragment
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutQuizContentBinding
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.quiz.QuizUtil.SwitchMode
import lib.wordbit.quiz.QuizUtil.TYPE
import lib.wordbit.quiz.quiz.ordering.SpellingSub
import lib.wordbit.quiz.quiz.x1.Choice4x1Sub
import lib.wordbit.quiz.quiz.x1.Choice4x1SwitchSub
import lib.wordbit.utils.Util

class WordSub  {

    /**
     * Set only by attach through a cast, so passing any fragment that is not a QuizFragment makes
     * attach throw ClassCastException.
     */
    lateinit var mBaseFragment: QuizFragment

    lateinit var binding: LayoutQuizContentBinding

    /**
     * These subs are lateinit, so refreshAll, setQuizBlock or showItem called before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mX1Sub: Choice4x1Sub
    lateinit var mX1SwitchSub: Choice4x1SwitchSub

    lateinit var mSpellingSub: SpellingSub

    lateinit var mQuizBlock: QuizBlock

    // number of quiz types picked from in random mode
    val type = 2


    fun refreshAll() {
        mX1Sub.applyTheme()
        mX1SwitchSub.applyTheme()
        mSpellingSub.refresh()

    }

    /**
     * Each read draws a new number: 0 gives x1CHOICE, 1 gives x1CHOICE_SWITCH, and any other value
     * keeps the x1CHOICE default.
     */
    val switchType: TYPE
        get() {
            var quizType = TYPE.x1CHOICE
            when (Util.randomInt(type)) {
                0 -> {
                    quizType = TYPE.x1CHOICE
                }
                1 -> {
                    quizType = TYPE.x1CHOICE_SWITCH
                }
            }
            return quizType
        }

    /**
     * NORMAL maps to x1CHOICE, SWITCH to x1CHOICE_SWITCH and RANDOM to a fresh switchType draw;
     * any other mode falls back to x1CHOICE.
     */
    fun getQuizType(): TYPE {
        var quizType = TYPE.x1CHOICE
        when (QuizUtil.getSwitchMode()) {
            SwitchMode.NORMAL -> {
                quizType = TYPE.x1CHOICE
            }
            SwitchMode.SWITCH -> {
                quizType = TYPE.x1CHOICE_SWITCH
            }
            SwitchMode.RANDOM -> {
                quizType = switchType
            }
            else -> {}
        }
        return quizType
    }

    fun attach(fragment: Fragment){

        this.mBaseFragment = fragment as QuizFragment
        // Reads the fragment's own binding, so the fragment's views must already be inflated when
        // attach runs.
        this.binding = mBaseFragment.binding.fieldQuiz.containerQuizContent

        mX1Sub = Choice4x1Sub()
        mX1SwitchSub = Choice4x1SwitchSub()

        mSpellingSub = SpellingSub()

        mX1Sub.bind(mBaseFragment)
        mX1SwitchSub.bind(mBaseFragment)

        mSpellingSub.onBind(mBaseFragment)

        // Runs after every sub is bound, so the theme reaches views the subs already hold.
        refreshAll()
    }

    fun setQuizBlock(quizSub: QuizBlock){
        this.mQuizBlock = quizSub
        mX1Sub.setQuizBlock(mQuizBlock)
        mX1SwitchSub.setQuizBlock(mQuizBlock)
    }

    fun showItem(item: Item3, forceSpelling: Boolean){
        var quizType = getQuizType()
        // The override comes after getQuizType, so in random mode a draw still happens and its
        // result is dropped.
        if(forceSpelling) quizType = TYPE.SPELLING
        // Only the two choice types bind the item here; TYPE.SPELLING and every other type fall
        // into the empty branch.
        when (quizType) {
            TYPE.x1CHOICE -> {
                mX1Sub.bindItem(item)
            }
            TYPE.x1CHOICE_SWITCH -> {
                mX1SwitchSub.bindItem(item)
            }
            else -> {}
        }
    }


}
