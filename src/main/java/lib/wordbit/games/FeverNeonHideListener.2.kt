package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

class FeverNeonHideListener(
    private val view: ImageView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // GONE rather than INVISIBLE, so the image stops taking layout space.
        view.visibility = View.GONE
    }
}
