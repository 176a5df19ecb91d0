/*
 * Chains two Lottie animations in a matching-game item. When the first content animation ends,
 * that view is hidden, the second is shown, and the activity is asked to play it.
 */
package lib.wordbit.delivery.matching

import android.animation.Animator
import android.view.View
import lib.wordbit.databinding.ItemMatchingGameBinding

class LottieContentEndListener(
    private val binding: ItemMatchingGameBinding,
    private val activity: MatchingGameActivity
) : Animator.AnimatorListener {
    public var pending: Boolean = true

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        binding.lottieContent.visibility= View.GONE
        binding.lottieContent2.visibility= View.VISIBLE
        // Visibility is switched first so the second view is on screen when it starts.
        activity.startAnimationWithCoroutine(binding.lottieContent2)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
