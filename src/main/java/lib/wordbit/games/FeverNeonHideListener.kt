package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

// FEVER NEON 视图的动画结束监听器：动画结束后隐藏视图。
// GONE rather than INVISIBLE, so the image stops taking layout space.
class FeverNeonHideListener(private val view: ImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // GONE removes the neon image from layout once the animation ends or is cancelled.
        view.visibility = View.GONE
    }
}
