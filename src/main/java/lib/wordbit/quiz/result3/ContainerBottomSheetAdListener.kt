/*
 * Shows the result block's ad container once the native ad loads, and removes it from layout with
 * GONE when loading fails.
 */
package lib.wordbit.quiz.result3

import android.view.View
import lib.page.core.ad.nativead.rect.NativeAdmobView

class ContainerBottomSheetAdListener(
    private val container: ResultBlock3
) : NativeAdmobView.AdListener {

    override fun onLoaded() {
        container.adContainer.visibility = View.VISIBLE
    }

    override fun onFail() {
        container.adContainer.visibility = View.GONE
    }
}
