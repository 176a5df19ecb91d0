/*
 * Sets the final alpha of a word view when its fade-in ends: the view is dimmed to 0.2 if its word
 * in evenMeanMap, matched by view tag, is already answered, and is otherwise set to 1.0.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class AppearingAlphaAnimatorListener(
    private val activity: AlphaCrossActivity,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val view = (animation as? ObjectAnimator)?.target as? View
        if (view != null) {
            val currentWord: WordMean? = activity._viewModel.evenMeanMap.value.firstOrNull { it.word == view.tag }
            view.alpha = if (currentWord != null && currentWord.hasAnswered) 0.2f else 1.0f
        }
    }
}
