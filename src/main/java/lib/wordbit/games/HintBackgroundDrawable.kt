/*
 * Draws a translucent filled circle with a gradient-stroked ring, centered in the drawable's
 * bounds and sized by their shorter side. The colors and the stroke width can be passed in, and
 * the stroke width defaults to 2dp. setAlpha and setColorFilter apply to both paints, so the fill
 * and the ring always change together.
 */
package lib.wordbit.games

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.graphics.toColorInt

/** 힌트 그리기용 드로어블 */
class HintBackgroundDrawable(
    context: Context,
    private val backgroundColor: Int = "#1A000000".toColorInt(),
    private val borderGradients: IntArray = intArrayOf(
        "#80a688ff".toColorInt(), "#53c9ff".toColorInt()
    ),
    private val strokeWidth: Float = 2 * context.resources.displayMetrics.density,
) : Drawable() {

    private val radius: Float = 15 * context.resources.displayMetrics.density

    /**
     * The shader is not set here because draw rebuilds it from the current bounds each time.
     */
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = this@HintBackgroundDrawable.strokeWidth
        isAntiAlias = true
    }

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = backgroundColor
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        // The rect is inset by half the stroke so the ring stays inside the bounds; for example, a
        // 6px stroke on 60x60 bounds gives a rect from 3 to 57, a radius of 27, and an outer edge
        // at 30.
        val rect = RectF(
            strokeWidth / 2,
            strokeWidth / 2,
            bounds.width().toFloat() - strokeWidth / 2,
            bounds.height().toFloat() - strokeWidth / 2
        )

        // Uses the shorter side so the circle fits bounds that are not square.
        val radius = kotlin.math.min(rect.width(), rect.height()) / 2f // 원의 반지름

        // 배경 그리기
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, fillPaint)

        // 그라디언트 적용
        val gradient = LinearGradient(
            bounds.width().toFloat(), 0f, 0f, 0f,
            borderGradients, null, Shader.TileMode.CLAMP
        )
        // A new horizontal gradient is made on every draw, running from the first color at the
        // right edge to the last at the left, and clamped beyond that.
        strokePaint.shader = gradient

        // 테두리 그리기
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, strokePaint)
    }

    /**
     * Paint alpha replaces the alpha of the paint's color, so the default fill's own translucency
     * is lost once this is called.
     */
    override fun setAlpha(alpha: Int) {
        strokePaint.alpha = alpha
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        strokePaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
