/*
 * Draws a rounded stroke coloured by a diagonal gradient, fitted inside the drawable's bounds.
 * Each draw builds the gradient again from the current bounds, so a resize needs no extra call.
 * Alpha and colour filter are set on the one shared Paint and then redrawn.
 */
package lib.wordbit.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/** A rounded border drawn with the AI features' purple-to-teal gradient, inside a transparent box. */
class GradientBorderDrawable(context: Context) : Drawable() {

    private val density = context.resources.displayMetrics.density
    private val stroke = 1.5f * density
    private val radius = 12f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
    }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The rect is inset by half the stroke because the line is centred on the rect's edge;
        // this keeps it inside the bounds. At density 2, the stroke is 3px and the inset 1.5px.
        rect.set(b.left + stroke / 2, b.top + stroke / 2, b.right - stroke / 2, b.bottom - stroke / 2)
        // With null positions, the three colours are spread evenly from the top-left corner to the
        // bottom-right.
        paint.shader = LinearGradient(rect.left, rect.top, rect.right, rect.bottom,
            intArrayOf(0xFFBB64FF.toInt(), 0xFF4FD2F6.toInt(), 0xFF0FCEC0.toInt()), null, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
