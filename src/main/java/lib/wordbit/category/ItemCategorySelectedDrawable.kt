/*
 * Draws a rounded, stroked item background whose look follows the view's selected and pressed
 * states. onStateChange reads the state set, starts a one-second animation when an unselected item
 * is pressed, and records the selection. The animator's update listener rewrites fillPaint's color
 * and strokePaint's shader on each tick and invalidates. draw then paints either the idle look or
 * the selected look, setting the final selected paints itself only once the animator has stopped.
 * Both paints and boundsRect are shared between draw and the animator callbacks.
 */
package lib.wordbit.category

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import androidx.core.graphics.toColorInt

/**
 * Some points:
 *
 * 1. Two paints: fillPaint for background and strokePaint for stroke.
 * 2. While the animation is playing, we update the fill color and the stroke gradient.
 * 3. While the animation is not playing, we assign solid color for fill paint and gradient for stroke paint.
 * 4. We use onStateChange to start or stop the animation.
 * 5. Gradients are saved in arrays so that each item in the arrays can be interpolated.
 */
class ItemCategorySelectedDrawable(private val resources: Resources): Drawable() {

    /**
     * Stroke width of 2 dp in pixels; at density 3.0 that is 6 px, and draw insets the rect by 3
     * px so the whole stroke stays inside the bounds.
     */
    private val strokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics
    )
    /**
     * Used for both the x and y radius of every rounded rect.
     */
    private val cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics
    )
    private val idleFillColor: Int = Color.WHITE
    /**
     * All stops match idleFillColor, so the idle stroke blends into the idle fill.
     */
    private val idleGradientColors: IntArray = intArrayOf(
        Color.WHITE, Color.WHITE, Color.WHITE
    )
    /**
     * Start of the fill animation; fillEndColor is both its end and the resting fill of a selected
     * item.
     */
    private val fillStartColor: Int = "#a6ecff".toColorInt()
    /**
     * Each stop is blended with the entry at the same index in pressedGradientColors, so that
     * array needs at least as many entries.
     */
    private val selectedGradientColors: IntArray = intArrayOf(
        "#00c6ff".toColorInt(),
        "#00f2ff".toColorInt(),
        "#006aff".toColorInt()
    )
    private val fillEndColor: Int = "#f0fbfe".toColorInt()
    /**
     * End point of the stroke animation and the resting stroke of a selected item; its three stops
     * are equal, so the stroke is one color.
     */
    private val pressedGradientColors: IntArray = intArrayOf(
        "#78ddfa".toColorInt(),
        "#78ddfa".toColorInt(),
        "#78ddfa".toColorInt()
    )
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = idleFillColor
    }
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ItemCategorySelectedDrawable.strokeWidth
    }
    /**
     * Reused on every draw; after draw it holds the inset rect, which the animator callbacks read
     * for the gradient endpoints.
     */
    private val boundsRect: RectF = RectF()

    /**
     * Runs the fraction from 0 to 1 linearly over 1000 ms.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            // When a running animation is cancelled, the paints jump straight to the selected end
            // state.
            override fun onAnimationCancel(animation: Animator) {
                fillPaint.color = fillEndColor
                strokePaint.shader = LinearGradient(
                    boundsRect.left, boundsRect.top, boundsRect.right, boundsRect.bottom,
                    pressedGradientColors, null, Shader.TileMode.CLAMP
                )
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        addUpdateListener { animation: ValueAnimator ->
            val fraction = animation.animatedFraction

            // Example: at fraction 0.5 the fill is the per-channel midpoint of fillStartColor and
            // fillEndColor.
            fillPaint.color = ArgbEvaluator().evaluate(
                fraction, fillStartColor, fillEndColor
            ) as Int

            // A new gradient is built on every tick, with each stop blended by the same fraction.
            strokePaint.shader = LinearGradient(
                boundsRect.left, boundsRect.top, boundsRect.right, boundsRect.bottom,
                IntArray(selectedGradientColors.size) { i ->
                    ArgbEvaluator().evaluate(
                        fraction, selectedGradientColors[i], pressedGradientColors[i]
                    ) as Int
                }, null,
                Shader.TileMode.CLAMP
            )

            // Without this, the view would not redraw between state changes to show the animation.
            invalidateSelf()
        }
    }
    /**
     * Last state_selected flag seen by onStateChange; draw branches on it.
     */
    private var selected: Boolean = false

    override fun draw(canvas: Canvas) {
        // Reset from bounds on every draw, because the previous draw left it inset.
        boundsRect.set(bounds)
        if (selected) {
            // strokePaint is centered at boundsRect.
            boundsRect.inset(strokeWidth / 2f, strokeWidth / 2f) // Compensate half the stroke size.
            // Skipped while animating, so draw does not overwrite the colors the update listener
            // just set.
            if (!animator.isRunning) {
                fillPaint.color = fillEndColor
                strokePaint.shader = LinearGradient(
                    boundsRect.left, boundsRect.top, boundsRect.right, boundsRect.bottom,
                    pressedGradientColors, null, Shader.TileMode.CLAMP
                )
            }

            canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, fillPaint)
            canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, strokePaint)
        }
        else {
            // The idle paints are set again on every draw, so leaving the selected state undoes
            // whatever the animator set.
            fillPaint.color = idleFillColor
            boundsRect.inset(strokeWidth / 2f, strokeWidth / 2f)
            strokePaint.shader = LinearGradient(
                boundsRect.left, boundsRect.top, boundsRect.right, boundsRect.bottom,
                idleGradientColors, null, Shader.TileMode.CLAMP
            )

            canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, fillPaint)
            canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, strokePaint)
        }
    }

    override fun onBoundsChange(
        bounds: Rect
    ) {
        super.onBoundsChange(bounds)
        // Redraw so the rect and the gradient are recomputed for the new size.
        invalidateSelf()
    }

    override fun onStateChange(state: IntArray): Boolean {
        val st = state.contains(android.R.attr.state_selected)
        // Any press cancels a running animation and restarts it only if the item was not already
        // selected, so pressing a selected item does not replay it.
        if (state.contains(android.R.attr.state_pressed)) {
            animator.cancel()
            if (!selected) {
                animator.start()
            }
        }
        // Assigned after the press check, so that check sees the previous selection.
        selected = st
        return super.onStateChange(state)
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT"))
    override fun getOpacity(): Int {
        // The rounded corners leave transparent pixels, so the drawable is reported as
        // translucent.
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Must be true, otherwise the view never passes its state to onStateChange.
     */
    override fun isStateful(): Boolean {
        return true
    }
}
