package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

// PLUS TIME 文字视图的动画结束监听器：动画结束后隐藏视图。
// GONE also frees the layout space; this also runs after cancel().
class PlusTimeHideListener(private val view: TextView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE rather than INVISIBLE, so the text stops taking layout space afterwards.
        view.visibility = View.GONE
    }
}
