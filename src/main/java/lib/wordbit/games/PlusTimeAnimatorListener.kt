/*
 * Hides the given text view with GONE once the animation it listens to ends, after the adapter's
 * own end handling runs.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class PlusTimeAnimatorListener(val view: TextView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        view.visibility = View.GONE
    }
}
