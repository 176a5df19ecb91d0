/*
 * A constraint-based wrapper that, each time it is attached to a window, has AdBannerHeight size
 * it through the single-argument applySelf.
 */
package lib.page.core.ad.banner

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import lib.page.core.util.AdBannerHeight

class AdBannerWrapperLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AdBannerHeight.applySelf(this)
    }
}
