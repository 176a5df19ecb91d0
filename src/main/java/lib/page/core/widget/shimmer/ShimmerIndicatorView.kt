/*
 * Fills the whole view with a gradient shader and translation matrix supplied by a caller.
 * applyShimmer keeps that shader and a copy of the matrix only when both flags are true, clears
 * them otherwise, and then requests a redraw. onDraw applies the saved matrix to the shader just
 * before it paints.
 */
package lib.page.core.widget.shimmer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.view.View

/**
 * Fills its bounds with the shimmer shader passed in through [applyShimmer].
 */
class ShimmerIndicatorView(context: Context) : View(context), ShimmerTarget {

    private val paint         = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix  = Matrix()
    private var activeShader: Shader? = null

    override fun applyShimmer(
        shader:         Shader,
        matrix:         Matrix,
        shimmerEnabled: Boolean,
        tabSelected:    Boolean
    ) {
        if (tabSelected) {
            if (shimmerEnabled) {
                activeShader = shader
                // Copies the values, so later edits to the caller's matrix appear only after the
                // next applyShimmer.
                shaderMatrix.set(matrix)
            } else {
                activeShader = null
                shaderMatrix.reset()
            }
        } else {
            activeShader = null
            shaderMatrix.reset()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        activeShader?.setLocalMatrix(shaderMatrix)
        paint.shader = activeShader
        // With no shader, the rectangle is filled in the paint's plain color.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
