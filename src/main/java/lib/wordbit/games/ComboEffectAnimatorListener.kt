/*
 * Chains animations: when the watched animation ends, the listener starts the AnimatorSet it was
 * built with.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

class ComboEffectAnimatorListener(val set: AnimatorSet) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        set.start()
    }
}
