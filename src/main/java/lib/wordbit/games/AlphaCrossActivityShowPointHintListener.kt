/*
 * Plays the point-hint sound on animation start and marks this listener's slot in the shared flags
 * array done on end or cancel, which waitForPointHintSounds polls.
 */
package lib.wordbit.games

import android.animation.Animator

/**
 * 得点ヒントアニメーションのリスナー
 *
 * アニメーションの終了またはキャンセルを記録する
 */
internal class AlphaCrossActivityShowPointHintListener(
    private val activity: AlphaCrossActivity,
    private val finishedFlags: Array<Boolean>,
    private val index: Int
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        // Cancellation sets the flag too, so a cancelled hint cannot keep the waiting loop
        // spinning; index must lie within the array.
        finishedFlags[index] = true
    }

    override fun onAnimationStart(animation: Animator) {
        // ヒントの効果音を再生
        activity.soundPoolManager.play(SoundPoolManager.Sound.Point_hint)
    }

    override fun onAnimationEnd(animation: Animator) {
        finishedFlags[index] = true
    }
}
