/*
 * Paints spanned text with a two-color linear gradient by installing a new LinearGradient shader
 * on the TextPaint each time the draw state is updated. Horizontal directions span x from 0 to the
 * caller's textWidth, and vertical ones span y from 0 to the font height. CLAMP repeats the end
 * colors past either end, and the reversed directions swap the endpoints so startColor sits at the
 * far edge.
 */
package lib.page.core.util

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle

class GradientSpan(
    private val startColor: Int,
    private val endColor: Int,
    private val textWidth: Float,
    private val direction: Direction = Direction.LEFT_TO_RIGHT
) : CharacterStyle() {

    enum class Direction {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        TOP_TO_BOTTOM,
        BOTTOM_TO_TOP
    }

    override fun updateDrawState(tp: TextPaint) {
        // The font height comes from the paint's metrics: with ascent -30 and descent 8 it is 38,
        // so vertical gradients run from y 0 to 38.
        val textHeight = tp.fontMetrics.run { descent - ascent }
        val shader = when (direction) {
            Direction.LEFT_TO_RIGHT -> LinearGradient(
                0f,
                0f,
                textWidth.toFloat(),
                0f,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )

            Direction.RIGHT_TO_LEFT -> LinearGradient(
                textWidth.toFloat(),
                0f,
                0f,
                0f,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )

            Direction.TOP_TO_BOTTOM -> LinearGradient(
                0f,
                0f,
                0f,
                textHeight,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )

            Direction.BOTTOM_TO_TOP -> LinearGradient(
                0f,
                textHeight,
                0f,
                0f,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
        }
        tp.shader = shader
    }
}
