package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

class ShootingStarImageResetListener(
    private val star: ImageView,
    private val x: Int,
    private val y: Int
) : AnimatorListenerAdapter() {

    // Hides the star and puts it back at its start position with no rotation or scaling.
    override fun onAnimationEnd(animation: Animator) {
        star.visibility = View.INVISIBLE
        // Setting View.x and View.y adjusts translation, so the star returns to this absolute
        // position whatever translation it had.
        star.x = x.toFloat()
        star.y = y.toFloat()
        star.rotation = 0f
        star.scaleX = 1f
        star.scaleY = 1f
    }
}
