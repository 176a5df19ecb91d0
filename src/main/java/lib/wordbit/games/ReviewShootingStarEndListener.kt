/*
 * Listener for the end of an animation. It cancels four other animators, then calls the activity's
 * onShootingStarEnd with the stored text and two values.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReviewShootingStarEndListener(
    private val firstAnimator: ObjectAnimator,
    private val secondAnimator: ObjectAnimator,
    private val thirdAnimator: ObjectAnimator,
    private val fourthAnimator: ObjectAnimator,
    private val activity: AlphaCrossReviewInfinityActivity,
    private val text: String,
    private val value1: Int,
    private val value2: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        firstAnimator.cancel()
        secondAnimator.cancel()
        thirdAnimator.cancel()
        fourthAnimator.cancel()
        // This runs on an IO-dispatcher coroutine in the activity's lifecycle scope, which is
        // cancelled when the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.onShootingStarEnd(activity, text, value1, value2)
        }
    }
}
