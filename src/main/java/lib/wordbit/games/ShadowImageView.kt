/*
 * Draws a radial shadow behind its image. The shadow colour comes from a styled attribute, gray by
 * default. Each size change rebuilds a gradient that fades from that colour at the centre to
 * transparent at half the smaller side. onDraw fills the view rectangle with that gradient before
 * the image is drawn on top.
 */
package lib.wordbit.games

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min
import lib.wordbit.R

class ShadowImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var shadowRadius: Float = 0f
    private var gradient: RadialGradient? = null
    private val rectF = RectF()

    init {
        // Load custom attributes
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ShadowImageView,
            0, 0
        )
        // The TypedArray from obtainStyledAttributes must be recycled, and the finally block does
        // so even if reading the colour throws.
        try {
            // Load shadow color attribute
            shadowPaint.color = typedArray.getColor(
                R.styleable.ShadowImageView_shadowImageViewShadowColor,
                Color.GRAY
            )
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Draw shadow
        canvas.drawRoundRect(rectF, 0f, 0f, shadowPaint)
        // Draw image
        super.onDraw(canvas)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Update rectF with the new width and height
        rectF.set(0f, 0f, w.toFloat(), h.toFloat())

        // Update shadowRadius with half of the smaller dimension
        shadowRadius = min(w, h) / 2f

        // Update gradient for shadow
        gradient = RadialGradient(
            rectF.centerX(),
            rectF.centerY(),
            shadowRadius,
            shadowPaint.color,
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )

        // Set shader
        shadowPaint.shader = gradient
    }


}
