/*
 * Plays the point-hint sound when an animation starts and sets flags[index] to true when it ends
 * or is canceled.
 */
package lib.wordbit.games

import android.animation.Animator

class ReviewPointHintAnimatorListener(
    private val activity: AlphaCrossReviewInfinityActivity,
    private val flags: Array<Boolean>,
    private val index: Int,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.soundPoolManager.play(SoundPoolManager.Sound.Point_hint)
    }

    override fun onAnimationEnd(animation: Animator) {
        flags[index] = true
    }

    /**
     * A canceled animation sets the same flag as a finished one.
     */
    override fun onAnimationCancel(animation: Animator) {
        flags[index] = true
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
