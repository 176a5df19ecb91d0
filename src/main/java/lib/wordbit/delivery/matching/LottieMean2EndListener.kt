/*
 * Hides the second meaning Lottie view when its animation ends. Start, cancel and repeat events
 * are ignored, so a cancelled animation leaves the view visible.
 */
package lib.wordbit.delivery.matching

import android.animation.Animator
import android.view.View
import lib.wordbit.databinding.ItemMatchingGameBinding

class LottieMean2EndListener(
    private val binding: ItemMatchingGameBinding,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.lottieMean2.visibility= View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
