/*
 * Hides the given image view once the animation it listens to ends, and GONE also takes it out of
 * layout.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

class FeverNeonAnimatorListener(val view: ImageView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {

        view.visibility = View.GONE
    }
}
