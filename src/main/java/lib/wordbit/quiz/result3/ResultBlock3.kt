/*
 * Shows the outcome of a submitted answer and leads to the next step. init must run first: it
 * stores the fragment and views, binds both subs and hides them. showResult hides the quiz
 * navigator, then either loads an ad and shows the collapsed right sub, or shows the wrong sub.
 * changeState moves on from there: STATE_DETAIL expands the right sub, and STATE_CLOSE hides
 * everything, restores the navigator and asks the fragment for the next or the same question. The
 * active flag is set by showResult and cleared on close.
 */
package lib.wordbit.quiz.result3

import android.view.View
import androidx.fragment.app.Fragment
import lib.page.core.BaseActivity2
import lib.page.core.ad.nativead.rect.NativeAdmobView
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutFieldQuizBinding
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil

/**
 * The result of a submitted answer: the right sub for a correct answer (collapsed first, the
 * detail on demand), the wrong sub for a wrong one, and the steps between them and the next
 * question.
 */
class ResultBlock3 {

    /**
     * changeState handles only these two values; any other state is ignored.
     */
    companion object {
        /** Shows the detail of the correct answer. */
        const val STATE_DETAIL = 3
        /** Leaves the result: the next question after a right answer, the same one again after a wrong one. */
        const val STATE_CLOSE = 5
    }

    lateinit var fragment: QuizFragment
    lateinit var binding: LayoutFieldQuizBinding
    /**
     * resultData and item are set only in showResult, so calling isCorrect or
     * changeState(STATE_CLOSE) before the first result throws.
     */
    lateinit var resultData: ResultData
    lateinit var item: Item3
    /**
     * resultView and adContainer refer to the same native ad view inside the right container.
     */
    lateinit var resultView: NativeAdmobView
    lateinit var adContainer: View

    val rightSub = RightSub()
    val leftSub = WrongSub()

    private var active = false

    fun getActivity(): QuizFragment = fragment

    fun getData(): ResultData = resultData

    fun init(fragment: Fragment) {
        // The fragment must be a QuizFragment, otherwise the cast throws ClassCastException.
        this.fragment = fragment as QuizFragment
        binding = this.fragment.binding.fieldQuiz
        resultView = binding.containerRight.rectNativeAdView
        adContainer = resultView
        rightSub.bindResultBlock(this)
        leftSub.init(this)
        // Both subs start hidden until a result arrives.
        rightSub.hideNavigation()
        leftSub.hide()
    }

    fun isCorrect(): Boolean = resultData.status == ResultData.STATUS_CORRECT

    fun showResult(data: ResultData) {
        resultData = data
        item = data.item
        active = true
        fragment.mQuizBlock.mNavigator.setVisible(false)
        if (isCorrect()) {
            (fragment.activity as? BaseActivity2)?.openAdConfig?.interstitionNativeAd?.keyset?.get("quiz_result")
                ?.let { resultView.loadAd("quiz_result", it, ContainerBottomSheetAdListener(this)) }
            leftSub.hide()
            rightSub.setResultVisible(false)
            // shouldUpdateCombo is consumed here, so only the first result shown for a question
            // reports true.
            rightSub.showQuizResultCounted(QuizUtil.shouldUpdateCombo())
        } else {
            rightSub.hideNavigation()
            leftSub.show()
        }
    }

    /** Shakes the question when a wrong answer is shown. */
    inner class Anim {
        fun onWrongShown() {
            val view = binding.containerQuizContent.root
            // Any running shake is cancelled and the offset reset, so repeated calls always start
            // from 0.
            view.animate().cancel()
            view.translationX = 0f
            // Moves right 16 px, then left 16 px, then back to 0, at 60 ms each, for 180 ms in
            // total.
            view.animate().translationX(16f).setDuration(60).withEndAction {
                view.animate().translationX(-16f).setDuration(60).withEndAction {
                    view.animate().translationX(0f).setDuration(60)
                }
            }
        }

        fun setPlaying(playing: Boolean) {
            // Only false has an effect: it stops the shake and puts the view back in place.
            if (!playing) {
                binding.containerQuizContent.root.animate().cancel()
                binding.containerQuizContent.root.translationX = 0f
            }
        }
    }

    private val anim = Anim()

    fun getAnim(): Anim = anim

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun changeState(state: Int) {
        when (state) {
            STATE_DETAIL -> {
                leftSub.hide()
                // Detail view: the wrong sub is hidden and the right sub's result is made visible.
                rightSub.showQuizResultCounted(false)
                rightSub.setResultVisible(true)
            }
            STATE_CLOSE -> {
                val wasCorrect = isCorrect()
                rightSub.hideNavigation()
                leftSub.hide()
                active = false
                fragment.mQuizBlock.mNavigator.setVisible(true)
                // A correct result moves on to the next question; a wrong one shows the current
                // question again.
                if (wasCorrect) fragment.subscribeNext() else fragment.subscribeCurrent()
            }
        }
    }
}
