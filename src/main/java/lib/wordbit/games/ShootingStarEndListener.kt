/*
 * When the watched animation ends, this cancels the four move, rotate and fade animators and then
 * calls the activity's startShootingStarAnimation again with the same word, row and column.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Animation Listener 클래스
class ShootingStarEndListener(
    private val moveXAnimator: ObjectAnimator,
    private val moveYAnimator: ObjectAnimator,
    private val rotateAnimator: ObjectAnimator,
    private val alphaAnimator: ObjectAnimator,
    private val activity: AlphaCrossActivity,
    private val word: String,
    private val row: Int,
    private val column: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        moveXAnimator.cancel()
        moveYAnimator.cancel()
        rotateAnimator.cancel()
        alphaAnimator.cancel()
        // The coroutine is tied to the activity's lifecycle scope, so it does not start once that
        // scope is cancelled. It runs on an IO-pool thread, not on the thread that delivered the
        // end callback.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.startShootingStarAnimation(word, row, column)
        }
    }
}
