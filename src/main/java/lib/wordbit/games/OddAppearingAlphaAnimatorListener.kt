/*
 * When an ObjectAnimator on a view ends, resets that view's alpha from the oddMeanMap item with
 * the same word: 0.2 if answered, and 1 otherwise or when no item matches.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class OddAppearingAlphaAnimatorListener(private val activity: AlphaCrossActivity): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val view = (animation as? ObjectAnimator)?.target as? View ?: return
        val item = activity._viewModel.oddMeanMap.value.find { it.word == view.tag }

        view.alpha = if (item?.hasAnswered ?: false) 0.2f else 1f
    }
}
