/*
 * Loads and shows a FairBid interstitial for an AdFullDialog. FairBid takes a single interstitial
 * listener, so a shared companion listener forwards each event to whichever instance most recently
 * ran `init`, as held in `activeRef`. Each `handle*` method drops events for any placement other
 * than its own. `init` starts the SDK, claims the routing and requests the placement.
 * `onAvailable` then marks the ad loaded and tells the dialog, `show` displays it, `onHide` closes
 * the dialog, and `destroy` gives up the routing only if this instance still owns it.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.fyber.FairBid
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig

class DTInterstitial(private val context: Context, private val dialog: AdFullDialog) : BaseAdFull() {

    private var adModel: FirebaseOpenAdConfig.KeysetModel? = null
    private var loaded: Boolean = false
    private var placementId: String? = null
    private var activity: Activity? = null

    companion object {
        /**
         * Held weakly so that this static field does not keep a dropped instance, with its context
         * and dialog, in memory. Each `init` overwrites it, so only the newest instance receives
         * events.
         */
        private var activeRef: WeakReference<DTInterstitial>? = null

        // 전역 리스너이므로 현재 요청 중인 인스턴스로 이벤트를 전달
        val globalListener = object : InterstitialListener {
            // Each callback reaches only the current instance, and it is dropped when `activeRef`
            // is null or its instance has been collected.
            override fun onAvailable(placementId: String) {
                activeRef?.get()?.handleAvailable(placementId)
            }
            override fun onUnavailable(placementId: String) {
                activeRef?.get()?.handleUnavailable(placementId)
            }
            // The impression data is not passed on, and the instance receives only the placement
            // id.
            override fun onShow(placementId: String, impressionData: ImpressionData) {
                activeRef?.get()?.handleShow(placementId)
            }
            override fun onHide(placementId: String) {
                activeRef?.get()?.handleHide(placementId)
            }
            override fun onClick(placementId: String) {
                activeRef?.get()?.handleClick(placementId)
            }
            override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
                activeRef?.get()?.handleShowFailure(placementId)
            }
            override fun onRequestStart(placementId: String, requestId: String) {
                activeRef?.get()?.handleRequestStart(placementId, requestId)
            }
        }
    }

    override fun destroy() {
        CLog.v("DTInterstitial", "$this destroy")
        // Only the instance that owns activeRef clears it and the listener, so destroying an older
        // instance leaves a newer one's routing in place.
        if (activeRef?.get() == this) {
            activeRef?.clear()
            activeRef = null
            Interstitial.setInterstitialListener(null)
        }
        // These resets happen even when another instance owns the routing, and a null
        // `placementId` makes every `handle*` method ignore any event that still arrives.
        adModel = null
        loaded = false
        placementId = null
        activity = null
    }

    override fun isLoaded(): Boolean {
        // This also requires the SDK to report the placement as currently available, so it returns
        // false once FairBid stops offering the ad, even though `loaded` is still true.
        return loaded && placementId != null && Interstitial.isAvailable(placementId!!)
    }

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val appId = this.lookupKeyset(adModel, "dt_app_id", "YOUR_DT_APP_ID")
        val placementId = this.lookupKeyset(adModel, "dt_interstitial_unit_id", "YOUR_DT_INTERSTITIAL_UNIT_ID")

        // This check runs before any field is set or SDK call is made, so a failed `init` leaves
        // `adModel` and `placementId` untouched.
        if (appId.isNullOrEmpty() || placementId.isNullOrEmpty()) {
            CLog.d("DTInterstitial", "AppId or UnitId Error")
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        this.adModel = adModel
        this.placementId = placementId
        try {
            FairBid.Settings.setMuted(true)
            FairBid.start(appId, context)
            
            // Claimed after `FairBid.start` but before the listener and request are set up, so the
            // request's `onRequestStart` and `onAvailable` events route to this instance.
            activeRef = WeakReference(this)
            Interstitial.setInterstitialListener(globalListener)
            Interstitial.request(placementId)
            // Called right after the one explicit request, so this placement is not reloaded
            // automatically afterwards.
            Interstitial.disableAutoRequesting(placementId)
            CLog.v("$this request Ad")
        } catch (e: Exception) {
            // By this point `activeRef` may already point to this instance, and the failure is
            // logged, sent to Crashlytics and reported to the dialog.
            CLog.e("DTInterstitial", "load error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            dialog.onLoadFail(adModel, "exception:${e.message}")
        }
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v("DTInterstitial", "$this show: placementId=$placementId, activity=$activity")

            // Unlike the other failure paths in this class, an unusable activity only logs,
            // leaving the dialog open and reporting nothing to it.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("DTInterstitial", "Activity is not available")
                return
            }
            this.activity = activity
            // When `placementId` is null, because `init` failed early or `destroy` ran, `show`
            // does nothing.
            placementId?.let { pid ->
                if (Interstitial.isAvailable(pid)) {
                    Interstitial.show(pid, activity)
                } else {
                    CLog.e("DTInterstitial", "Interstitial not available")
                }
            }
        } catch (e: Exception) {
            CLog.e("DTInterstitial", "show error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun handleAvailable(placementId: String) {
        if (placementId != this.placementId) return
        CLog.v("DTInterstitial", "$this onAvailable: $placementId")
        loaded = true
        // With a null `adModel`, meaning the instance was destroyed while still owning the
        // routing, the dialog receives a failure with a null keyset instead of `onLoaded`.
        adModel?.let { dialog.onLoaded(it) } ?: dialog.onLoadFail(null, "admodel_null")
    }

    fun handleUnavailable(placementId: String) {
        if (placementId != this.placementId) return
        CLog.v("DTInterstitial", "$this onUnavailable: $placementId")
        // `loaded` is left unchanged here, but `isLoaded()` still turns false because the SDK no
        // longer reports the placement available.
        adModel?.let { dialog.onLoadFail(it, "unavailable") } ?: dialog.onLoadFail(null, "unavailable")
    }

    fun handleShow(placementId: String) {
        if (placementId != this.placementId) return
        CLog.v("DTInterstitial", "$this onShow: $placementId")
        // The keyset is passed on even if it is null.
        dialog.onShowFromAdModule(adModel)
    }

    fun handleHide(placementId: String) {
        if (placementId != this.placementId) return
        CLog.v("DTInterstitial", "onHide: $placementId")
        // Hiding the ad is the only path that closes the dialog after a successful show.
        dialog.dismissAllowingStateLoss()
    }

    fun handleClick(placementId: String) {
        if (placementId != this.placementId) return
        CLog.v("DTInterstitial", "$this onClick: $placementId")
        adModel?.let { dialog.onClick(it) }
    }

    fun handleShowFailure(placementId: String) {
        if (placementId != this.placementId) return
        CLog.v("DTInterstitial", "$this onShowFailure: $placementId")
        // A show failure is reported to the dialog as a load failure, without dismissing it, and
        // is skipped entirely when `adModel` is null.
        adModel?.let { dialog.onLoadFail(it, "show_failure") }
    }

    fun handleRequestStart(placementId: String, requestId: String) {
        if (placementId != this.placementId) return
        // Request start is only logged.
        CLog.v("DTInterstitial", "$this onRequestStart: $placementId, requestId: $requestId")
    }
}
