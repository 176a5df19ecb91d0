/*
 * Adapts full-screen dialog ad events to an optional AdDialog listener. A failure to load and a
 * failure to show both reach the listener as onFail. A dismissal first clears the stored ad for
 * adKey, then forwards onDismiss.
 */
package lib.page.core

import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.interstitial.AdDialog

class NativeFullScreenAdListener(
    private val adKey: String,
    private val listener: AdDialog.OnAdListener?
) :
    AdFullDialog.OnAdListener {
    override fun onNotLoaded() {
        listener?.onFail()
    }

    override fun onDismiss() {
        BaseApplication.clearAd(false, adKey)
        listener?.onDismiss()
    }

    override fun onFail() {
        listener?.onFail()
    }

}
