package lib.page.core.gallery

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Pages going left slide out as usual; the page coming from the right rises out of the depth,
 * fading in and growing from three quarters of its size.
 */
class DepthPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when {
            position < -1f || position > 1f -> page.alpha = 0f
            position <= 0f -> {
                page.alpha = 1f
                page.translationX = 0f
                page.translationZ = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            else -> {
                page.alpha = 1f - position
                // Holds the page in place against the pager's own scroll.
                page.translationX = page.width * -position
                page.translationZ = -1f
                val scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - abs(position))
                page.scaleX = scale
                page.scaleY = scale
            }
        }
    }

    companion object {
        private const val MIN_SCALE = 0.75f
    }
}
