/*
 * Animator listener that plays the point-hint sound when its animation starts, and marks its own
 * slot in a shared flags array as finished once the animation ends.
 */
package lib.wordbit.games

import android.animation.Animator

class PointHintAnimatorListener(private val activity: AlphaCrossInfinityActivity, private val finishedFlags: Array<Boolean>, private val index: Int): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.soundPoolManager.play(SoundPoolManager.Sound.Point_hint)
    }

    override fun onAnimationEnd(animation: Animator) {
        finishedFlags[index] = true
    }

    override fun onAnimationCancel(animation: Animator) {
        // A cancelled animation also sets the flag to finished.
        finishedFlags[index] = true
    }

    override fun onAnimationRepeat(animation: Animator) { }
}
