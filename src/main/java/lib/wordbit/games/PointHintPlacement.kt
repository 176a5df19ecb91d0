/*
 * Centers the smash container on the given rectangle, then places the hint container at that
 * center, shifted by half the hammer's size less half the crash view's size. Both containers are
 * then made visible.
 */
package lib.wordbit.games

import android.graphics.Rect
import android.view.View

suspend inline fun placePointHint(activity: AlphaCrossInfinityActivity, rect: Rect) {
    activity.binding.hammerSmashContainer.apply {
        // Subtracting half the view's own width puts its center on the rectangle's center, so the
        // view needs a measured size first.
        this.x = rect.centerX().toFloat() - this.width / 2
        this.y = rect.centerY().toFloat() - this.height / 2
    }

    activity.binding.hammerHintContainer.apply {
        this.x = rect.centerX().toFloat() - this.width / 2 +
            activity.binding.hammer.width / 2 - activity.binding.hammerCrash.width / 2
        this.y = rect.centerY().toFloat() - this.height / 2 -
            activity.binding.hammer.height / 2 + activity.binding.hammerCrash.height / 2
        this.visibility = View.VISIBLE
    }

    activity.binding.hammerSmashContainer.visibility = View.VISIBLE
}
