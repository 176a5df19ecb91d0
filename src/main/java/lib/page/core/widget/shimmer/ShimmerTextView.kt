package lib.page.core.widget.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView

import lib.page.core.R

/**
 * TextView that sweeps a highlight gradient across its text from left to right
 * while shimmer is enabled, and passes the same shader to a bound [ShimmerIndicatorView].
 */
class ShimmerTextView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle

) : AppCompatTextView(context, attrs, defStyleAttr) {

    // Configuration
    /** The base color shown on both sides of the highlight */
    var shimmerBaseColor: Int = Color.WHITE
        set(v) { field = v; if (width > 0 && isShimmerEnabled) buildShader() }

    /** Center highlight color */
    var shimmerHighlightColor: Int = Color.parseColor("#C68EFF")
        set(v) { field = v; if (width > 0 && isShimmerEnabled) buildShader() }

    /** The width of the gradient as a proportion of the view width. 1.5 = 150% of the view width */
    var shimmerWidthRatio: Float = 1.5f
        set(v) { field = v; if (width > 0 && isShimmerEnabled) buildShader() }

    /**
     * Width fraction [0.0, 1.0] of the gradient where the highlight color fully dominates.
     */
    var brightWidthRatio: Float = 0.3f
        set(v) { field = v.coerceIn(0f, 1f); if (width > 0 && isShimmerEnabled) buildShader() }

    /**
     * Time in seconds to fully pass through the text once while visible.
     */
    var visiblePassSeconds: Float = 2f

    /**
     * Repeat count of the shimmer animator (`-1` = infinite).
     */
    var shimmerRepeatCount: Int = -1

    /** Whether the shimmer runs. */
    var isShimmerEnabled = false
        set(value) {
            field = value
            // Before layout width is 0; onSizeChanged applies the state once the size is known.
            if (width > 0) updateShimmerState()
        }

    /** Whether the tab is selected. The indicator only shows the shimmer while selected. */
    var isTabSelected = false
        set(value) {
            // An unchanged selection returns early, skipping the shader rebuild and animator
            // restart.
            if (field == value) return
            field = value
            updateShimmerState()
            invalidate()
        }

    // State
    private var indicator:    ShimmerIndicatorView? = null
    private var linearGradient: LinearGradient?     = null
    private val gradientMatrix = Matrix()
    private var shimmerAnimator: ValueAnimator?     = null
    private var translateX     = 0f
    private var gradientWidth  = 0f

    init {
        // This is the TextView's own text paint, so a shader set on it colours the text.
        paint.isAntiAlias = true

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs, R.styleable.ShimmerTextView, defStyleAttr, 0
            )
            // These setters run while width is still 0, so they store values without building a
            // shader; brightWidthRatio is clamped to [0, 1].
            shimmerBaseColor       = ta.getColor(R.styleable.ShimmerTextView_stv_baseColor,      shimmerBaseColor)
            shimmerHighlightColor  = ta.getColor(R.styleable.ShimmerTextView_stv_highlightColor, shimmerHighlightColor)
            shimmerWidthRatio      = ta.getFloat(R.styleable.ShimmerTextView_stv_widthRatio,     shimmerWidthRatio)
            brightWidthRatio       = ta.getFloat(R.styleable.ShimmerTextView_stv_brightWidthRatio, brightWidthRatio)
            visiblePassSeconds     = ta.getFloat(R.styleable.ShimmerTextView_stv_visiblePassSeconds, visiblePassSeconds)
            ta.recycle()
        }

        shimmerRepeatCount = ValueAnimator.INFINITE
    }

    // build shader
    private fun buildShader() {
        val w  = width.toFloat()
        // For example, width 200 and ratio 1.5 give a 300 px gradient.
        gradientWidth = w * shimmerWidthRatio

        // Highlight band centred in the gradient, with short fades to the base color.
        val brightRatio = brightWidthRatio.coerceIn(0f, 1f)
        // Stops must be non-decreasing: ratio 0.3 gives half 0.15 and, after the 0.06 fade, stops
        // 0, 0.29, 0.35, 0.65, 0.71, 1; ratio 1 collapses to 0, 0, 0, 1, 1, 1.
        val half = brightRatio / 2f
        var left  = (0.5f - half).coerceIn(0f, 1f)
        var right = (0.5f + half).coerceIn(0f, 1f)

        val eps = 0.06f
        left  = (left  - eps).coerceAtLeast(0f)
        right = (right + eps).coerceAtMost(1f)
        val positionsArray = floatArrayOf(
            0f,
            left,
            0.5f - half,
            0.5f + half,
            right,
            1.0f
        )

        val colorsArray = intArrayOf(
            shimmerBaseColor,
            shimmerBaseColor,
            shimmerHighlightColor,
            shimmerHighlightColor,
            shimmerBaseColor,
            shimmerBaseColor
        )

        // Before translation the gradient spans x from -gradientWidth to 0; CLAMP extends the base
        // colour beyond both ends.
        linearGradient = LinearGradient(
            -gradientWidth, 0f,
            0f,             0f,
            colorsArray,
            positionsArray,
            Shader.TileMode.CLAMP
        )
        paint.shader = linearGradient
    }

    private fun updateShimmerState() {
        if (isShimmerEnabled) {
            buildShader()
            startShimmer()
        } else {
            shimmerAnimator?.cancel()
            paint.shader = null
            paint.color  = currentTextColor
            invalidate()
        }
    }

    // Overrides
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (width > 0 && isShimmerEnabled) updateShimmerState()
    }

    override fun onDetachedFromWindow() {
        // Cancels the animator so it stops invalidating a detached view.
        super.onDetachedFromWindow()
        stopShimmer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Until a shader has been built, the indicator is not updated.
        val shader = linearGradient ?: return
        indicator?.applyShimmer(shader, gradientMatrix, isShimmerEnabled, isTabSelected)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero width is skipped because startShimmer divides by width.
        if (w <= 0) return
        updateShimmerState()
    }

    // Public Control
    /**
     * Binds a [ShimmerIndicatorView] for shimmer sync.
     */
    fun setIndicator(shimmerIndicatorView: ShimmerIndicatorView) { indicator = shimmerIndicatorView }

    /**
     * Sets the text colour. While shimmer is off, the colour is applied to the paint directly.
     * (Override of AppCompatTextView)
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // While shimmer is on the gradient stays; updateShimmerState restores currentTextColor
        // when shimmer is turned off.
        if (!isShimmerEnabled) {
            paint.shader = null
            paint.color  = color
            invalidate()
        }
    }

    /** Manually start shimmer */
    fun startShimmer() {
        // Cancels any running animator so only one drives the matrix.
        stopShimmer()
        // With width 200 and gradientWidth 300: 500 / 200 × 2 s = 5000 ms, never below 1 ms.
        val totalDistance = width + gradientWidth
        val duration = ((totalDistance / width) * visiblePassSeconds * 1000f)
            .toLong()
            .coerceAtLeast(1L)

        shimmerAnimator = ValueAnimator.ofFloat(0f, width + gradientWidth).apply {
            this.duration    = duration
            repeatCount = shimmerRepeatCount
            interpolator = LinearInterpolator()

            addUpdateListener {
                translateX = it.animatedValue as Float
                gradientMatrix.setTranslate(translateX, 0f)
                // Moving the shared shader's matrix shifts the band across the text; the indicator
                // picks it up through onDraw.
                linearGradient?.setLocalMatrix(gradientMatrix)
                // onDraw call order: TextView(here) -> IndicatorView.applyShimmer()
                invalidate()
            }
            start()
        }
    }

    fun stopShimmer() {
        shimmerAnimator?.cancel()
        shimmerAnimator = null
    }
}
