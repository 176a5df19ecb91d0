/*
 * Base for interstitial wrappers: a subclass sets activity and unitName, then calls the report
 * methods as ad events arrive. Each report logs a debug line naming the unit and activity, while
 * fail, show and loaded also send an event log and fail and dismiss reach the optional listener.
 */
package lib.page.core.ad.interstitial

import lib.page.core.BaseActivity2
import lib.page.core.ad.AdClickNotifier
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

abstract class AbstractInterstitialAd {
    /**
     * activity and unitName must both be set before any report method runs, since every one reads
     * them, and reading an unset lateinit property throws.
     */
    lateinit var activity: BaseActivity2
    lateinit var unitName: String
    var listener: OnAdListener? = null

    interface OnAdListener {
        fun onDismiss()
        fun onFail()
    }

    fun reportFail() {
        CLog.d("DEVTAG_ITAD", "ONFAIL :: $unitName in ${activity.localClassName}")
        EventLogger.sendEventLog("interstition_${unitName}_error")
        listener?.onFail()
    }

    fun reportDismiss() {
        CLog.d("DEVTAG_ITAD", "ONDISMISS :: $unitName in ${activity.localClassName}")
        listener?.onDismiss()
    }

    fun reportShow() {
        CLog.d("DEVTAG_ITAD", "ONSHOW :: $unitName in ${activity.localClassName}")
        EventLogger.sendEventLog("interstition_${unitName}_show")
    }

    fun reportLoaded() {
        CLog.d("DEVTAG_ITAD", "ONLOADED :: $unitName in ${activity.localClassName}")
        EventLogger.sendEventLog("interstition_${unitName}_loaded")
    }

    fun reportClick() {
        CLog.d("DEVTAG_ITAD", "ONCLICK :: $unitName in ${activity.localClassName}")

        // A click sends no event log and only notifies the shared click notifier with the
        // interstitial kind.
        AdClickNotifier.notifyClick("interstitial")
    }
}
