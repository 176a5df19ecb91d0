/*
 * Wraps an AdPopcorn SSP interstitial video ad behind the BaseAdFull contract used by
 * AdFullDialog. init checks the placement id and waits for SDK setup through AdPopcornInitializer,
 * then startLoad builds the ad with one listener that covers both loading and showing, and
 * requests it. The listener turns each SDK event into a dialog call: onLoaded, onLoadFail,
 * onShowFromAdModule, onClick or a dismiss. videoAd, requestedModel and loaded are shared across
 * these steps; init must precede show2, and destroy resets them all.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.video.AdPopcornSSPInterstitialVideoAd
import com.igaworks.ssp.part.video.listener.IInterstitialVideoAdEventCallbackListener

import lib.page.core.ad.AdPopcornInitializer
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

internal class AdPopcornInterstitialVideo(
    private val context: Context,
    val dialog: AdFullDialog
) : BaseAdFull() {

    /**
     * Assigned in startLoad before loadAd, so it is non-null while a load is pending; destroy
     * clears it.
     */
    private var videoAd: AdPopcornSSPInterstitialVideoAd? = null
    /**
     * Set in init after the placement id check; the open, click and open-failure callbacks and
     * show2 use it to tag their reports.
     */
    private var requestedModel: KeysetModel? = null
    /**
     * Set true only by OnInterstitialVideoAdLoaded; destroy resets it.
     */
    private var loaded = false

    private val tag: String = "AdPopcornInterstitial"

    /**
     * False after destroy even if a load had succeeded, because videoAd is then null.
     */
    override fun isLoaded(): Boolean = loaded && videoAd != null

    /**
     * An empty or missing ad_unit_id reports empty_key at once, with no SDK setup or load.
     */
    override fun init(adModel: KeysetModel) {
        val placementId = lookupKeyset(adModel, "ad_unit_id", tag)
        if (placementId.isNullOrEmpty()) {
            CLog.d("AdPopcornInterstitialVideo", "PlacementId Error")
            dialog.onLoadFail(adModel, "empty_key")
            return
        }
        // Stored before SDK setup so that callbacks registered later in startLoad can find the
        // model.
        requestedModel = adModel
        // SDK 초기화 동기화 후 로드 (timeout 시 fail)
        AdPopcornInitializer.initWithTimeout(
            context = context,
            appKey = AdPopcornInitializer.findAppKey(adModel.keySet),
            // N초 내 미완료면 "sdk_init_timeout" 로 종료
            onTimeout = {
                CLog.d("AdPopcornInterstitialVideo", "SDK init timeout")
                dialog.onLoadFail(adModel, "sdk_init_timeout")
            },
            onReady = { startLoad(adModel, placementId) },
        )
    }

    /**
     * Called from onReady after SDK setup. Load results use the model passed here, while open and
     * click events use requestedModel. Any exception while building or requesting the ad is
     * logged, recorded in Crashlytics and reported as exception:<message>.
     */
    private fun startLoad(model: KeysetModel, placementId: String) {
        try {
            AdPopcornSSPInterstitialVideoAd(context).also {
                videoAd = it
                it.setPlacementId(placementId)
                // Gives the SDK's network schedule a timeout of 10, in the units the SDK defines
                // for this setter.
                it.setNetworkScheduleTimeout(10)
                it.setEventCallbackListener(object : IInterstitialVideoAdEventCallbackListener {
                    override fun OnInterstitialVideoAdLoaded() {
                        CLog.v("AdPopcornInterstitialVideo", "OnInterstitialVideoAdLoaded")
                        // Set before notifying the dialog, so isLoaded is already true inside
                        // onLoaded.
                        loaded = true
                        dialog.onLoaded(model)
                    }

                    override fun OnInterstitialVideoAdLoadFailed(errorCode: SSPErrorCode?) {
                        CLog.v("AdPopcornInterstitialVideo", "OnInterstitialVideoAdLoadFailed: ${errorCode?.errorMessage}")
                        // Reason is code:message; errorCode 5 with message X yields "5:X", and a
                        // null errorCode yields "null:null".
                        dialog.onLoadFail(model, "${errorCode?.errorCode}:${errorCode?.errorMessage}")
                    }

                    override fun OnInterstitialVideoAdOpened() {
                        CLog.v("AdPopcornInterstitialVideo", "OnInterstitialVideoAdOpened")
                        requestedModel?.let { model -> dialog.onShowFromAdModule(model) }
                    }

                    // The SDK gives no error code here, so the fixed reason open_failed is sent
                    // through onLoadFail.
                    override fun OnInterstitialVideoAdOpenFalied() {
                        CLog.v("AdPopcornInterstitialVideo", "OnInterstitialVideoAdOpenFalied")
                        requestedModel?.let { model ->
                            dialog.onLoadFail(model, "open_failed")
                        } ?: run {
                            dialog.onLoadFail(reason = "open_failed")
                        }
                    }

                    override fun OnInterstitialVideoAdClicked() {
                        CLog.v("AdPopcornInterstitialVideo", "OnInterstitialVideoAdClicked")
                        requestedModel?.let { model -> dialog.onClick(model) }
                    }

                    override fun OnInterstitialVideoAdClosed() {
                        CLog.v("AdPopcornInterstitialVideo", "OnInterstitialVideoAdClosed")
                        // Any close dismisses the hosting dialog.
                        dialog.dismissAllowingStateLoss()
                    }
                })
            }
            videoAd?.loadAd()
        } catch (e: Exception) {
            CLog.e("AdPopcornInterstitialVideo", "load error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            dialog.onLoadFail(model, "exception:${e.message}")
        }
    }


    /**
     * The view argument is not read. An unusable activity only dismisses the dialog, whereas a
     * missing ad is reported as ad_null.
     */
    override fun show2(
        view: ViewGroup,
        activity: Activity?
    ) {
        try {
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("AdPopcornInterstitialVideo", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }
            val ad = videoAd
            if (ad == null) {
                CLog.e("AdPopcornInterstitialVideo", "videoAd is null")
                requestedModel?.let {
                    dialog.onLoadFail(it, "ad_null")
                } ?: run {
                    dialog.onLoadFail(reason = "ad_null")
                }
                return
            }
            CLog.v("AdPopcornInterstitialVideo", "show: ${ad}")
            // The outcome of showing comes back through the listener set in startLoad.
            videoAd?.showAd()
        } catch (e: Exception) {
            CLog.e("AdPopcornInterstitialVideo", "show error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            requestedModel?.let { model ->
                dialog.onLoadFail(model, "exception:${e.message}")
            } ?: run {
                dialog.onLoadFail(reason = "exception:${e.message}")
            }
        }
    }

    /**
     * Frees the SDK ad and resets all shared state, so isLoaded becomes false and a later show2
     * reports ad_null.
     */
    override fun destroy() {
        CLog.v("AdPopcornInterstitialVideo", "destroy")
        videoAd?.destroy()
        videoAd = null
        requestedModel = null
        loaded = false
    }

    companion object
}
