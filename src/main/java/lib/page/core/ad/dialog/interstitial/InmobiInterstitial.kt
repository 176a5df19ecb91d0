/*
 * Loads and shows an InMobi interstitial for an AdFullDialog, and reports every outcome back to
 * that dialog. load checks the placement id first. On a main-thread coroutine it then waits for
 * InmobiInitializer, builds the ad with a listener that forwards display, dismiss, click and load
 * results, starts the load and arms a 3-second timeout. The two load callbacks and the timeout
 * share the loadResolved flag, so only the first of them reaches the dialog in each attempt. show
 * needs a live activity and an ad the SDK reports ready.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.ad.InmobiInitializer
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

class InmobiInterstitial(
    val context: Context,
    val dialog: AdFullDialog
): BaseAdFull() {

    private var interstitialAd: InMobiInterstitial? = null
    private var adModel: KeysetModel? = null
    private var loaded: Boolean = false
    private var loadJob: Job? = null
    /**
     * Set by whichever of load success, load failure or timeout comes first; the others then
     * return without notifying the dialog.
     */
    private var loadResolved: Boolean = false

    override fun destroy() {
        interstitialAd = null
        adModel = null
        loaded = false
        // Cancelling while the coroutine waits in delay stops a load_timeout from being reported
        // after destroy.
        loadJob?.cancel()
        loadJob = null
    }

    override fun isLoaded(): Boolean {
        // loaded is set only by a load success that came first, and the SDK must also still report
        // the ad ready.
        return loaded && interstitialAd?.isReady() == true
    }

    override fun load(adModel: KeysetModel) {
        this.adModel = adModel

        val appId = lookupKeyset(adModel, "inmobi_app_id", "")
        val placementIdStr = lookupKeyset(adModel, "placement_id", "")
        // A missing or non-numeric value such as "12ab" gives null, and the load fails as
        // empty_key before any SDK work.
        val placementId = placementIdStr?.toLongOrNull()
        if (placementId == null) {
            CLog.d("InmobiInterstitial placement_id Error")
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        loadJob = CoroutineScope(Dispatchers.Main).launch {
            // A false result reports sdk_init_fail, and no ad is created.
            val ok = InmobiInitializer.ensureInitialized(context, appId)
            if (!ok) {
                dialog.onLoadFail(adModel, "sdk_init_fail")
                return@launch
            }

            interstitialAd = InMobiInterstitial(context, placementId, object: InterstitialAdEventListener() {
                override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {
                    dialog.onShowFromAdModule(adModel)
                }

                override fun onAdDismissed(ad: InMobiInterstitial) {
                    dialog.dismissAllowingStateLoss()
                }

                override fun onAdClicked(ad: InMobiInterstitial, params: MutableMap<Any?, Any?>) {
                    dialog.onClick(adModel)
                }

                override fun onAdDisplayFailed(ad: InMobiInterstitial) {
                    CLog.e("InmobiInterstitial", "onAdDisplayFailed")
                    dialog.dismissAllowingStateLoss()
                }

                override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
                    if (loadResolved) return
                    loadResolved = true
                    loaded = true
                    dialog.onLoaded(adModel)
                }

                override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
                    if (loadResolved) return
                    loadResolved = true
                    CLog.w("InmobiInterstitial load fail: ${status.message}")
                    dialog.onLoadFail(adModel, "${status.statusCode}:${status.message}")
                }
            })

            // Reset before load() so that a flag left true by an earlier attempt does not swallow
            // this attempt's result.
            loadResolved = false
            interstitialAd?.load()

            // Failsafe: if InMobi never calls a callback, report a timeout after 3 seconds.
            delay(3000)
            // With no callback by 3000 ms, load_timeout is reported. A success at 4000 ms then
            // returns early, so loaded stays false and isLoaded returns false.
            if (!loadResolved) {
                loadResolved = true
                CLog.w("InmobiInterstitial load no-response timeout")
                dialog.onLoadFail(adModel, "load_timeout")
            }
        }
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            // An unusable activity closes the dialog instead of reporting a load failure.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("InmobiInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }

            val ad = interstitialAd
            if (ad != null && ad.isReady()) {
                ad.show()
            } else {
                CLog.e("InmobiInterstitial", "ad not ready")
                // The stored model is null if load was never called or if destroy has run since.
                if (adModel != null) dialog.onLoadFail(adModel!!, "ad_not_ready")
                else dialog.onLoadFail(null, "ad_not_ready")
            }
        } catch (e: Exception) {
            CLog.e("InmobiInterstitial", "show error: ${e.message}")
            if (adModel != null) dialog.onLoadFail(adModel!!, "exception:${e.message}")
            else dialog.onLoadFail(null, "exception:${e.message}")
        }
    }
}
