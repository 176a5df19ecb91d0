/*
 * Once the animation ends, hides the layout and puts it back at the stored x and y, with zero
 * rotation and scale 1.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout

class ShootingStarAnimatorListener(
    private val layout: RelativeLayout,
    private val x: Int,
    private val y: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE, unlike GONE, keeps the layout's space during measurement.
        layout.visibility = View.INVISIBLE
        layout.x = x.toFloat()
        layout.y = y.toFloat()
        layout.rotation = 0f
        layout.scaleX = 1f
        layout.scaleY = 1f
    }
}
