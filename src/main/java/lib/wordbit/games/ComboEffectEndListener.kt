/*
 * Chains animations: when the animation it listens to ends, it starts the given AnimatorSet.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

class ComboEffectEndListener(
    private val animatorSet: AnimatorSet
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animatorSet.start()
    }
}
