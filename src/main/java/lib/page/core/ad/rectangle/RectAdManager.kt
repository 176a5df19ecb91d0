/*
 * Runs the rectangle ad waterfall for one activity's R.id.rect_ad_container. startAds fills
 * pendingUnits from RectAdIdHandler.units(), and loadNext attaches the first unit whose keyset
 * type maps to a module. Each module reports back through onAdLoaded or onAdFailed. A load shows
 * the view and schedules a refresh after getDuration. A failure tries the next pending unit; if no
 * unit takes over, a refresh is scheduled after defaultDuration. A refresh refills the list and
 * starts again from the top. pauseAds cancels the pending refresh and releases the current ad, and
 * destroyAds also forgets the activity and container.
 */
package lib.page.core.ad.rectangle

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.LinkedList
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.ad.rectangle.modules.RectAPS
import lib.page.core.ad.rectangle.modules.RectAdmob
import lib.page.core.ad.rectangle.modules.RectAdmob_N
import lib.page.core.connection.AdData
import lib.page.core.util.CLog
import lib.page.core.util.ScreenStateManager

/**
 * Drives the rectangle container (R.id.rect_ad_container) of one activity: units are tried in the
 * rolling order of RectAdIdHandler, a failed unit falls through to the next, and a loaded one is
 * refreshed after the keyset "duration" (seconds), else the default duration.
 */
class RectAdManager {
    private var activity: BaseActivity2? = null
    private var container: ViewGroup? = null
    private var keysetModel: AdData.KeysetModel? = null
    private var lastRequestTime: Long = System.currentTimeMillis()
    private var currentAd: AbstractRectAd? = null
    private var defaultDuration = 20000L
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Units not yet tried in this round, taken from the front.
     */
    private val pendingUnits = LinkedList<String>()
    /**
     * Holds at most one pending refresh, because scheduleRefresh and pauseAds both remove every
     * callback first.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps startAds from starting a second cycle until pauseAds resets it.
     */
    private var started = false

    fun setLastRequestTime(lastRequestTime: Long) {
        this.lastRequestTime = lastRequestTime
    }

    fun setCurrentAd(currentAd: AbstractRectAd?) {
        this.currentAd = currentAd
    }

    fun setKeysetModel(keysetModel: AdData.KeysetModel?) {
        this.keysetModel = keysetModel
    }

    fun setDefaultDuration(defaultDuration: Long) {
        this.defaultDuration = defaultDuration
    }

    fun initRemoteConfig(activity: BaseActivity2) {
        this.activity = activity
        remoteConfig = FirebaseRemoteConfig.getInstance()
    }

    /** Starts the rectangle cycle when the activity has a visible rectangle container. */
    fun startAds(activity: BaseActivity2) {
        this.activity = activity
        container = activity.findViewById(R.id.rect_ad_container)
        val parent = container?.parent as? View
        // Stops when there is no container, the container's parent is missing or not VISIBLE, or a
        // cycle is already running.
        if (container == null || parent?.visibility != View.VISIBLE || started) return
        started = true
        refill()
        loadNext()
    }

    fun pauseAds() {
        handler.removeCallbacksAndMessages(null)
        releaseCurrent()
        started = false
    }

    fun destroyAds() {
        pauseAds()
        pendingUnits.clear()
        activity = null
        container = null
    }

    private fun refill() {
        pendingUnits.clear()
        pendingUnits.addAll(RectAdIdHandler.getInstance().units())
    }

    private fun releaseCurrent() {
        currentAd?.let {
            // The manager is unlinked first, so a late callback from this ad no longer reaches
            // this manager.
            it.manager = null
            it.destroyAd()
            it.release()
        }
        currentAd = null
    }

    private fun loadNext() {
        val act = activity ?: return
        // With no activity or with the screen off, nothing is attached and no refresh is
        // scheduled.
        if (!ScreenStateManager.isScreenOn()) return
        while (pendingUnits.isNotEmpty()) {
            val unit = pendingUnits.poll() ?: return
            // Units without a keyset, or with a type no module handles, are skipped, and the loop
            // moves to the next one.
            val model = RectAdIdHandler.getInstance().adData.keyset?.get(unit) ?: continue
            val ad = getRectAd(unit, model) ?: continue
            lastRequestTime = System.currentTimeMillis()
            ad.manager = this
            ad.withActivity(act)
            val old = currentAd
            currentAd = ad
            // currentAd is set before attach, so callbacks pass the identity check even if attach
            // reports synchronously. The old ad is released only after the new one is attached.
            ad.attach(container)
            if (old != null && old !== ad) {
                old.manager = null
                old.destroyAd()
                old.release()
            }
            return
        }
    }

    /**
     * Only "admob", "admob_n" and "aps" map to a module. Any other type gives null.
     */
    private fun getRectAd(unit: String, model: AdData.KeysetModel): AbstractRectAd? =
        when (model.type) {
            "admob" -> RectAdmob(unit, model)
            "admob_n" -> RectAdmob_N(unit, model)
            "aps" -> RectAPS(unit, model)
            else -> null
        }

    fun onAdLoaded(ad: AbstractRectAd) {
        // Callbacks from any ad other than the current one are ignored.
        if (ad !== currentAd) return
        ad.view()?.visibility = View.VISIBLE
        scheduleRefresh(getDuration(ad))
    }

    fun onAdFailed(ad: AbstractRectAd) {
        if (ad !== currentAd) return
        // Example: for units A and B, when A fails, B is attached and becomes current, so the
        // check below schedules nothing.
        if (pendingUnits.isNotEmpty()) {
            loadNext()
        }
        // Still current means no other unit was attached. The list may be empty, every remaining
        // unit may have been skipped, or loadNext may have stopped early. A retry follows after
        // defaultDuration, 20000 ms unless changed.
        if (currentAd === ad) {
            CLog.d("RECT_AD", "rect waterfall exhausted")
            scheduleRefresh(defaultDuration)
        }
    }

    /** The keyset "duration" in seconds, else the default. */
    fun getDuration(ad: AbstractRectAd): Long =
        ad.getConfig("duration").toLongOrNull()?.times(1000L) ?: defaultDuration

    private fun scheduleRefresh(duration: Long) {
        // Clears any earlier refresh before posting the new one.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // refill rereads units(), so CMS changes take effect on the next round.
            refill()
            loadNext()
        }, duration)
    }
}
