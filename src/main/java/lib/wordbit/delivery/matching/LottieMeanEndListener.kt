/*
 * Hands off from the first meaning animation to the second. On end it hides lottieMean, shows
 * lottieMean2 and asks the activity to play it.
 */
package lib.wordbit.delivery.matching

import android.animation.Animator
import android.view.View
import lib.wordbit.databinding.ItemMatchingGameBinding

class LottieMeanEndListener(
    private val binding: ItemMatchingGameBinding,
    private val activity: MatchingGameActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Only a normal end moves the chain on, and a cancel leaves lottieMean showing.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding.lottieMean.visibility= View.GONE
        binding.lottieMean2.visibility= View.VISIBLE
        activity.startAnimationWithCoroutine(binding.lottieMean2)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
