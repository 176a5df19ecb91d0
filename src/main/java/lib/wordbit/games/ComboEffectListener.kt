/*
 * Starts the given AnimatorSet when the animation this listener is attached to ends.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

// COMBO 动画的结束监听器：动画结束后启动下一个动画集。
class ComboEffectListener(private val set:AnimatorSet):AnimatorListenerAdapter() {
    /**
     * This also runs after cancel().
     */
    override fun onAnimationEnd(animation: Animator) {
        set.start()
    }
}
