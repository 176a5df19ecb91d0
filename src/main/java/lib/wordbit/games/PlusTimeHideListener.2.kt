package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class PlusTimeHideListener(
    private val view: TextView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE also frees the layout space; this also runs after cancel().
        view.visibility = View.GONE
    }
}
