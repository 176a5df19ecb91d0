/*
 * Draws a label background as a filled rounded rectangle with a rounded border drawn over it,
 * sized from the bounds' width and height. Both paints are lateinit, so they must be assigned
 * before any draw, alpha or color filter call. Alpha and color filter are applied to both paints,
 * and opacity is always reported as translucent.
 */
package lib.wordbit.games

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

internal class ComingSoonLabelBackgroundDrawable: Drawable() {
    var strokeWidth: Float = 0f
    var cornerRadius: Float = 0f
    lateinit var strokePaint: Paint
    lateinit var fillPaint: Paint

    override fun draw(canvas: Canvas) {
        // The border path is inset by half the stroke so the stroke, which is centered on the
        // path, stays inside the bounds. For example, stroke 4 in a 100-wide bound gives 2 to 98.
        val rectBorder = RectF(
            strokeWidth / 2,
            strokeWidth / 2,
            bounds.width() - strokeWidth / 2,
            bounds.height() - strokeWidth / 2
        )
        val rectFill = RectF(
            strokeWidth,
            strokeWidth,
            bounds.width() - strokeWidth,
            bounds.height() - strokeWidth
        )
        // Shrinks the fill corners by half the stroke so they follow the border's inner curve;
        // radius 10 with stroke 4 gives 8.
        val radiusReducer = cornerRadius - strokeWidth / 2

        canvas.drawRoundRect(rectFill, radiusReducer, radiusReducer, fillPaint)
        canvas.drawRoundRect(rectBorder, cornerRadius, cornerRadius, strokePaint)
    }

    override fun setAlpha(alpha: Int) {
        strokePaint.alpha = alpha
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        strokePaint.colorFilter = filter
        fillPaint.colorFilter = filter
    }

    @Deprecated(
        message = "Deprecated in Java",
        replaceWith = ReplaceWith(
            expression = "PixelFormat.TRANSLUCENT",
            imports = ["android.graphics.PixelFormat"]
        )
    )
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
