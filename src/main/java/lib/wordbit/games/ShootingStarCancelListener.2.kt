package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class ShootingStarCancelListener(
    private val animatorOne: ObjectAnimator,
    private val animatorTwo: ObjectAnimator,
    private val animatorThree: ObjectAnimator
) : AnimatorListenerAdapter() {

    /**
     * Stops all three when the attached animation ends. A running animator that is cancelled here
     * still fires its end listeners.
     */
    override fun onAnimationEnd(animation: Animator) {
        animatorOne.cancel()
        animatorTwo.cancel()
        animatorThree.cancel()
    }
}
