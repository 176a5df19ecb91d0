/*
 * Draws a span's text with an outline: the same characters are drawn twice at one baseline, first
 * stroked in the border colour, then with the original paint on top. getSize reports the plain
 * text width and the paint's own font metrics, so the span takes the same space as unstyled text.
 */
package lib.wordbit.games

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

import kotlin.math.roundToInt

class BorderedTextSpan(
    private val borderColor: Int,
    private val borderWidth: Float
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (text == null || text.isEmpty()) {
            return
        }

        // Copying the paint keeps typeface and size identical in both passes, so the outline
        // matches the glyphs that fill it.
        val borderPaint = Paint(paint)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor
        borderPaint.isAntiAlias = true
        canvas.drawText(text, start, end, x, y.toFloat(), borderPaint)
        // The fill goes last so it covers the inner part of the stroke.
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (text == null) {
            return 0
        }
        // The stroke width is not added, so a wide border can spill past the measured width.
        val textWidth = paint.measureText(text, start, end)
        if (fm != null) {
            val originalMetrics = paint.fontMetricsInt
            fm.ascent = originalMetrics.ascent
            fm.descent = originalMetrics.descent
            fm.top = originalMetrics.top
            fm.bottom = originalMetrics.bottom
        }
        return textWidth.roundToInt()
    }
}
