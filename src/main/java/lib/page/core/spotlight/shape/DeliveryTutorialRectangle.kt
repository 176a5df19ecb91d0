/*
 * Draws a rounded rectangle centred on a point and scaled by the animation value, filled with the
 * given paint and then outlined with its own stroke paint.
 */
package lib.page.core.spotlight.shape

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

class DeliveryTutorialRectangle : Shape {
    var height = 0f
    var width = 0f
    var cornerRadius = 0f
    override var duration = 0L
    override lateinit var interpolator: TimeInterpolator
    /**
     * This must be assigned before draw runs, since draw reads it on every call.
     */
    lateinit var strokePaint: Paint

    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {
        // These are half extents: width 200 at value 0.5 gives w = 50, so the box spans 100
        // across.
        val w = value * width / 2
        val h = value * height / 2

        val left = point.x - w
        val top = point.y - h
        val right = point.x + w
        val bottom = point.y + h

        val rect = RectF(left, top, right, bottom)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        // Same bounds again, drawn with the stroke paint on top of the fill
        val rect2 = RectF(left, top, right, bottom)
        canvas.drawRoundRect(rect2, cornerRadius, cornerRadius, strokePaint)
    }
}
