package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class ShootingStarCancelListener(
    val first: ObjectAnimator, val second: ObjectAnimator, val third: ObjectAnimator
) : AnimatorListenerAdapter() {
    /**
     * Stops the three animators when the watched one ends; cancelling an animator that is not
     * running does nothing.
     */
    override fun onAnimationEnd(animation: Animator) {
        first.cancel()
        second.cancel()
        third.cancel()
    }
}
