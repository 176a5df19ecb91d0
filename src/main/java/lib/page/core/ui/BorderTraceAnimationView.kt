/*
 * Draws a rounded-rectangle border and animates a multi-coloured trace that runs around it.
 * onSizeChanged builds the border path and measures its length. startAnimation runs a 0-to-1
 * ValueAnimator whose updates store the head position and a fade alpha, then request a redraw.
 * onDraw turns those values into the base border plus segmentCount coloured pieces cut from the
 * path. Size properties are read when the path is built and timing properties when the animator
 * starts, so both should be set first. Detaching, or any visibility other than VISIBLE, cancels
 * the animator, and nothing here restarts it.
 */
package lib.page.core.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator

class BorderTraceAnimationView(context: Context) : View(context) {

    /**
     * basePaint draws the whole border in traceColor, while tracePaint is recoloured and recapped
     * for every segment in onDraw.
     */
    private var basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var tracePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var borderPath = Path()
    private var segmentPath = Path()
    /**
     * Set by buildPath; onDraw returns early while pathMeasure is null or pathLength is 0.
     */
    private var pathMeasure: PathMeasure? = null
    private var pathLength = 0f
    private var animationValue = 0f
    /**
     * Multiplies every alpha drawn in onDraw: 1 while running, falling to 0 during the last pass
     * of a finite animation.
     */
    private var traceAlpha = 1f
    /**
     * animationStarted stays false through startDelay until the first update, so nothing is drawn
     * before then; once completed is set, onDraw draws nothing.
     */
    private var animationStarted = false
    private var completed = false

    var strokeWidth = 0f
    var cornerRadius = 0f
    /**
     * Share of pathLength the trace covers, e.g. 0.25 of a 400 px path gives a 100 px trace.
     */
    var traceFraction = 0f
    var duration = 0L
    var startColor = Color.TRANSPARENT
    var endColor = Color.TRANSPARENT
    var startDelay = 0L
    var repeatCount = 0
    var traceColor = Color.TRANSPARENT
    var segmentCount = 0
    private var startPending = false

    companion object

    private var animator: ValueAnimator? = null

    private fun buildPath(width: Int, height: Int) {
        borderPath.reset()
        // Insetting by half the stroke width keeps a stroke centred on the path inside the view
        // bounds.
        val rect = RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2)
        borderPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        pathMeasure = PathMeasure(borderPath, true)
        pathLength = pathMeasure!!.length
    }

    /**
     * The result is truncated, e.g. 0 to 255 at fraction 0.5 gives 127.
     */
    private fun interpolate(start: Int, end: Int, fraction: Float): Int {
        return (start + (end - start) * fraction).toInt()
    }

    fun startAnimation() {
        // A running animator is left alone, so repeated calls don't restart the trace.
        if (animator?.isRunning == true) return

        cancelAnimation()
        animationStarted = false
        completed = false
        traceAlpha = 1f

        // repeatCount 3 gives threshold 2, and the animator repeats twice for three passes;
        // repeatCount 0 or below gives -1, and the animator repeats forever.
        val repeatThreshold = if (repeatCount < 0) -1 else repeatCount - 1
        var repeatCountInfinite = 0

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@BorderTraceAnimationView.duration
            interpolator = LinearInterpolator()
            repeatCount = if (repeatThreshold >= 0) repeatThreshold else ValueAnimator.INFINITE
            startDelay = this@BorderTraceAnimationView.startDelay
            addUpdateListener {
                animationStarted = true
                animationValue = it.animatedValue as Float
                // Only in the last pass of a finite run does the alpha fade over the final fifth,
                // e.g. value 0.9 gives fade 0.5 and alpha 0.5.
                traceAlpha = if (repeatThreshold >= 0 && repeatCountInfinite >= repeatThreshold && animationValue >= 0.8f) {
                    val fade = (animationValue - 0.8f) / 0.2f
                    1f - fade
                } else {
                    1f
                }
                invalidate()
            }

            if (repeatThreshold >= 0) {
                addListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // Animator.cancel also reports the end, so a cancelled finite animation is
                        // hidden as well.
                        completed = true
                        traceAlpha = 0f
                        invalidate()
                    }
                    override fun onAnimationRepeat(animation: android.animation.Animator) {
                        repeatCountInfinite++
                    }
                })
            }

            start()
        }
    }

    private fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val measure = pathMeasure ?: return
        if (pathLength == 0f || !animationStarted || completed) return

        // Draw base border
        basePaint.color = Color.argb(
            ((Color.alpha(traceColor) * traceAlpha).toInt()),
            Color.red(traceColor),
            Color.green(traceColor),
            Color.blue(traceColor)
        )
        canvas.drawPath(borderPath, basePaint)

        // With pathLength 400, traceFraction 0.25, value 0.1 and 4 segments: trace 100, head 40,
        // each segment 25, and the tail starts at 340.
        val totalTraceLength = traceFraction * pathLength
        val headPosition = animationValue * pathLength
        val segmentLength = totalTraceLength / segmentCount

        for (i in 0 until segmentCount) {
            val segmentFraction = i.toFloat() / segmentCount
            val segmentAlpha = (
                interpolate(
                    Color.alpha(startColor),
                    Color.alpha(endColor),
                    segmentFraction
                ) * traceAlpha
            ).toInt()
            val red = interpolate(Color.red(startColor), Color.red(endColor), segmentFraction)
            val green = interpolate(Color.green(startColor), Color.green(endColor), segmentFraction)
            val blue = interpolate(Color.blue(startColor), Color.blue(endColor), segmentFraction)
            tracePaint.color = Color.argb(segmentAlpha, red, green, blue)
            // Only the tail and head segments get round caps; inner segments use butt caps so
            // neighbouring pieces don't overlap.
            tracePaint.strokeCap = when (i) {
                0 -> Paint.Cap.ROUND
                segmentCount - 1 -> Paint.Cap.ROUND
                else -> Paint.Cap.BUTT
            }

            // Adding pathLength keeps the dividend positive while traceFraction is at most 1; in
            // the example, segment 2 runs from 390 to 15.
            val start = ((headPosition - totalTraceLength + i * segmentLength + pathLength) % pathLength)
            val end = (start + segmentLength) % pathLength
            segmentPath.reset()

            // A wrapped segment (start > end) is built from two pieces, start to pathLength and 0
            // to end.
            if (start < end) {
                measure.getSegment(start, end, segmentPath, true)
            } else {
                measure.getSegment(start, pathLength, segmentPath, true)
                measure.getSegment(0f, end, segmentPath, true)
            }
            canvas.drawPath(segmentPath, tracePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            buildPath(w, h)
            // A pending start waits for a non-zero size, because the path must exist before
            // anything can be drawn.
            if (startPending) {
                startPending = false
                startAnimation()
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Cancelling on hide also marks a finite animation completed; showing the view again
        // requires another startAnimation call.
        if (visibility != VISIBLE) {
            cancelAnimation()
        }
    }
}
