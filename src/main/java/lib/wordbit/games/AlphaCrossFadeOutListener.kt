/*
 * When an ObjectAnimator that targets a View starts, the held animator is reset to fade from that
 * view's current alpha down to zero.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class AlphaCrossFadeOutListener(
    private val animator: ObjectAnimator
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        (animation as? ObjectAnimator)?.let {
            val view = it.target as? View ?: return@let
            animator.setFloatValues(view.alpha, 0f)
        }
    }
}
