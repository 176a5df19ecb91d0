/*
 * Draws a filled circle whose radius scales with the animation value, using a 500 ms duration and
 * a decelerating interpolator unless others are passed in.
 */
package lib.page.core.spotlight.shape

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

class Circle(
    private val radius: Float,
    override val duration: Long = defaultDuration,
    override val interpolator: TimeInterpolator = defaultInterpolator
) : Shape {

    companion object {
        private val defaultInterpolator: DecelerateInterpolator =
            DecelerateInterpolator(2f)

        private val defaultDuration: Long = TimeUnit.MILLISECONDS.toMillis(500)
    }

    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {
        // The radius grows linearly with value: radius 100 at value 0.5 draws a circle of radius
        // 50.
        canvas.drawCircle(point.x, point.y, radius * value, paint)
    }
}
