/*
 * Restores a layout when its animation ends: hides it, puts it back at posX/posY, and clears
 * rotation and scale to 0 and 1.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout

private class LayoutResetShootingStarEndListener(
    private val layout: RelativeLayout,
    private val posX: Int,
    private val posY: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.INVISIBLE
        // View x and y include translation, so this places the layout at posX/posY whatever
        // translation the animation left.
        layout.x = posX.toFloat()
        layout.y = posY.toFloat()
        layout.rotation = 0f
        layout.scaleX = 1f
        layout.scaleY = 1f
    }
}
