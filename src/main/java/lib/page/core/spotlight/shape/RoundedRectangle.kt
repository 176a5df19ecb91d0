/*
 * Draws a rounded rectangle centred on a point whose size grows with the animation value. Its
 * size, corner radius, duration and interpolator are mutable properties that callers set after
 * construction.
 */
package lib.page.core.spotlight.shape

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

class RoundedRectangle : Shape {
    var height = 0f
    var width = 0f
    var cornerRadius = 0f
    override var duration = 0L
    /**
     * This has no initial value, so it must be assigned before anything reads it.
     */
    override lateinit var interpolator: TimeInterpolator

    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {
        // Width 300 and height 100 at value 1 give a box from x-150 to x+150 and from y-50 to
        // y+50.
        val w = value * width / 2
        val h = value * height / 2

        val left = point.x - w
        val top = point.y - h
        val right = point.x + w
        val bottom = point.y + h

        val rect = RectF(left, top, right, bottom)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    companion object {
        private val defaultInterpolator: DecelerateInterpolator =
            DecelerateInterpolator(2f)

        private val defaultDuration: Long = TimeUnit.MILLISECONDS.toMillis(500)
    }
}
