/*
 * Draws a full track ring and, over it, a progress arc with a round cap, both with the same six-dp
 * stroke. The percent setter and setColors only store values and call invalidate, so the ring
 * changes on the next onDraw.
 */
package lib.wordbit.delivery.review

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring filled clockwise from the top to the share of a review that is done.
 */
class PercentCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Six dp converted to pixels, e.g. 18 px at density 3.
     */
    private val stroke = 6 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#DDDDDD")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#4E7CF6")
    }
    private val oval = RectF()

    /** 0 to 100; values outside are clamped. */
    var percent: Int = 0
        set(value) {
            // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    fun setColors(track: Int, progress: Int) {
        trackPaint.color = track
        progressPaint.color = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The oval is inset by half the stroke so the stroke stays inside the view: a 100 px view
        // with an 18 px stroke draws between 9 and 91.
        val half = stroke / 2
        oval.set(half, half, width - half, height - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // -90 degrees is the top of the ring; at 25 percent the arc sweeps 90 degrees clockwise to
        // the right side.
        canvas.drawArc(oval, -90f, 360f * percent / 100f, false, progressPaint)
    }
}
