/*
 * Retargets the animator when it starts, so the fade runs from the view's current alpha down to 0;
 * for example, a view at 0.2 fades from 0.2 to 0.0.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class FadeOutAnimatorListener(
    private val animator: ObjectAnimator,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        val view = (animation as? ObjectAnimator)?.target as? View
        if (view != null) {
            this.animator.setFloatValues(view.alpha, 0.0f)
        }
    }
}
