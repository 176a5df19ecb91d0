/*
 * An animator listener that hides one row's lottieContent2 view when the animation it is attached
 * to ends; its other callbacks do nothing.
 */
package lib.wordbit.delivery.matching

import android.animation.Animator
import androidx.core.view.isVisible
import lib.wordbit.databinding.ItemMatchingGameBinding

class ProblemLayoutAnimatorListener(private val binding: ItemMatchingGameBinding) : Animator.AnimatorListener{
    override fun onAnimationStart(p: Animator) {

    }

    override fun onAnimationEnd(p0: Animator) {
        binding.lottieContent2.isVisible = false
    }

    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationRepeat(p0: Animator) {

    }
}
