/*
 * Ends a shooting star: when the watched animation finishes, it cancels all four animators and
 * then reports the word, index and step to the activity in a coroutine tied to the activity's
 * lifecycle.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InfinityShootingStarEndListener(
    private val animatorOne: ObjectAnimator,
    private val animatorTwo: ObjectAnimator,
    private val animatorThree: ObjectAnimator,
    private val animatorFour: ObjectAnimator,
    private val activity: AlphaCrossInfinityActivity,
    private val word: String,
    private val index: Int,
    private val step: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animatorOne.cancel()
        animatorTwo.cancel()
        animatorThree.cancel()
        animatorFour.cancel()

        // The report runs on the IO dispatcher, so it leaves the main thread, and it is cancelled
        // if the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.onShootingStarEnd(word, index, step)
        }
    }
}
