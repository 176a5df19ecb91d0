/*
 * Hosts a banner ad: it sizes itself and its children to a height taken from AdBannerHeight, and
 * reports each touch-down inside it to AdTapAudit before normal dispatch. The height is computed
 * and applied on attach and stored in cachedHeight. Each measure pass then retargets the subtree
 * with the stored value.
 */
package lib.page.core.ad.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import lib.page.core.ad.AdTapAudit
import lib.page.core.util.AdBannerHeight

class AdBannerContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Null until the first attach or measure. onAttachedToWindow always recomputes and overwrites
     * it.
     */
    private var cachedHeight: Int? = null

    private fun getCachedHeight(): Int {
        return cachedHeight ?: computeHeight().also { cachedHeight = it }
    }

    private fun computeHeight(): Int {
        val target = AdBannerHeight.targetPx(context)
        if (target == AdBannerHeight.defaultPx(context)) return target
        // A parent with a fixed positive height caps the target, e.g. target 150 and parent 120
        // give 120. MATCH_PARENT, WRAP_CONTENT or no parent leaves the target as is.
        val parentHeight = (parent as? View)?.layoutParams?.height?.takeIf { it > 0 }
        return if (parentHeight != null) minOf(target, parentHeight) else target
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) AdTapAudit.markInAd()
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val height = computeHeight()
        cachedHeight = height
        AdBannerHeight.applySelf(this, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AdBannerHeight.retargetTree(this, getCachedHeight())
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
