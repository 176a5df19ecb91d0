/*
 * Resets a shooting-star layout after its animation: hides it and restores the home position, zero
 * rotation and unit scale, so the next run starts from the same state.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout

/**
 * 流れ星のアニメーション用のリスナー
 */
internal class AlphaCrossActivityShootingStarListener(
    private val layout: RelativeLayout,
    private val homeX: Int,
    private val homeY: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Cancelled animations also reach here, since a cancel is followed by an end callback.
        layout.visibility = View.INVISIBLE

        // 流れ星を初期位置に戻す
        layout.x = homeX.toFloat()
        layout.y = homeY.toFloat()
        layout.rotation = 0F
        layout.scaleX = 1F
        layout.scaleY = 1F
    }
}
