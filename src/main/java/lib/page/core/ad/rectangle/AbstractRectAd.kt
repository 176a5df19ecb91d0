package lib.page.core.ad.rectangle

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.ad.AdClickNotifier
import lib.page.core.connection.AdData
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

/**
 * Base of one network's rectangle (300x250) ad in R.id.rect_ad_container. RectAdManager binds it
 * to the activity with withActivity, calls attach with the container and hears back through
 * notifyLoaded, reportError and notifyClicked (each reported once per attach, except clicks).
 */
abstract class AbstractRectAd(private val unit: String?, private val model: AdData.KeysetModel?) {
    lateinit var activity: BaseActivity2
    var manager: RectAdManager? = null
    private var adView: View? = null
    private var ready = false
    private var done = false
    private val keys: Map<String, String> = model?.resolveKeys() ?: emptyMap()
    private var mid: String = ""

    /** Names the module in the log tag. */
    fun setMid(mid: String) {
        this.mid = mid
    }

    fun tag(): String = "RECT_AD_$mid"

    open fun withActivity(activity: BaseActivity2): AbstractRectAd {
        this.activity = activity
        return this
    }

    /** Subclasses call this first; it logs the request. */
    open fun attach(layout: ViewGroup?): View? {
        done = false
        logEvent("ad_rect_request", null)
        return null
    }

    /** Takes the view out of its container and forgets it. */
    open fun release() {
        adView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        adView = null
    }

    /** Lets go of the network's ad object. */
    open fun destroyAd() {}

    fun view(): View? = adView

    fun setView(view: View?) {
        adView = view
    }

    /** Puts the view, centred, into the layout after taking it from any old parent. */
    fun insertView(layout: ViewGroup?, view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        layout?.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun unitId(): String = unit ?: ""

    fun adType(): String = model?.type ?: ""

    /** The keyset's value of the key, else the string resource of that name, else "". */
    fun getConfig(key: String): String {
        keys[key]?.takeIf { it.isNotEmpty() }?.let { return it }
        return try {
            val context = BaseApplication2.getAppContext2()
            val id = context.resources.getIdentifier(key, "string", context.packageName)
            if (id == 0) "" else context.getString(id)
        } catch (e: Exception) {
            ""
        }
    }

    fun remoteConfig(): RectAdIdHandler = RectAdIdHandler.getInstance()

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun isSdkReady(): Boolean = ready

    fun notifyLoaded() {
        if (done) return
        done = true
        CLog.d("RECT_AD", "${unitId()} loaded")
        logEvent("ad_rect_load", null)
        manager?.onAdLoaded(this)
    }

    fun reportError(message: String?) {
        if (done) return
        done = true
        CLog.d("RECT_AD", "${unitId()} fail: $message")
        logEvent("ad_rect_fail", message)
        manager?.onAdFailed(this)
    }

    fun notifyClicked() {
        AdClickNotifier.notifyClick("rect")
        logEvent("ad_rect_click", null)
    }

    private fun logEvent(name: String, errorMsg: String?) {
        try {
            val bundle = Bundle().apply {
                putString("ad_type", adType())
                putString("unit", unitId().replace("-", "_").replace(" ", "").lowercase())
                putString("PACKAGE", BaseApplication2.getAppContext2().packageName)
                errorMsg?.let { putString("ERROR_MSG", it.take(490)) }
            }
            EventLogger.sendEventLog(name, bundle)
        } catch (_: Throwable) {
        }
    }
}
