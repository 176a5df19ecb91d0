package lib.page.core.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object AnimationUtil {
    /** Scales [view] about its centre from (fromX, fromY) to (toX, toY). */
    @JvmStatic
    fun doScale(
        view: View,
        fromX: Float,
        fromY: Float,
        toX: Float,
        toY: Float,
        startOffset: Long,
        duration: Long,
        fillAfter: Boolean,
    ) {
        val animation = ScaleAnimation(
            fromX, toX, fromY, toY,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
        )
        animation.startOffset = startOffset
        animation.duration = duration
        animation.fillAfter = fillAfter
        view.startAnimation(animation)
    }
}
