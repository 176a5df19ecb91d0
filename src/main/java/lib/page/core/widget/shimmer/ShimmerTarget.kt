package lib.page.core.widget.shimmer

import android.graphics.Matrix
import android.graphics.Shader

/**
 * Any view that can render a shimmer effect driven by a shader and matrix
 * supplied from elsewhere.
 */
interface ShimmerTarget {
    /**
     * Apply or remove the shimmer effect.
     *
     * @param shader          Shader built by ShimmerTextView.
     * @param matrix          Matrix containing the current translate value;
     *                        set on shader via setLocalMatrix before drawing.
     * @param shimmerEnabled  false → render without a shader.
     * @param tabSelected     false → render without a shader.
     */
    fun applyShimmer(
        shader:         Shader,
        matrix:         Matrix,
        shimmerEnabled: Boolean,
        tabSelected:    Boolean
    )
}
