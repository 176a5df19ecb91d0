package lib.page.core.ad.interstitial

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame whose content is drawn blurred (the memo overlay of the ad dialog). The blur needs
 * Android 12; below that the content is drawn as it is.
 */
class BlurFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var blurRadius: Float = 0f
        private set

    fun setBlurRadius(radius: Float) {
        blurRadius = radius
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setRenderEffect(if (radius > 0f) RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP) else null)
        }
    }
}
