/*
 * Wraps an AdPopcorn SSP interstitial ad so that AdFullDialog can drive it through the BaseAdFull
 * contract. init takes the placement id from the keyset and waits for SDK setup through
 * AdPopcornInitializer. startLoad then builds the ad, attaches load and show listeners and
 * requests it, and each result goes back to the dialog as onLoaded, onLoadFail,
 * onShowFromAdModule, onClick or a dismiss. interstitialAd, requestedModel and loaded are the
 * state these steps share, so init must come before show2, and destroy clears all three.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd
import com.igaworks.ssp.part.interstitial.listener.IInterstitialLoadEventCallbackListener
import com.igaworks.ssp.part.interstitial.listener.IInterstitialShowEventCallbackListener

import lib.page.core.ad.AdPopcornInitializer
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

internal class AdPopcornInterstitial(
    private val context: Context,
    val dialog: AdFullDialog
) : BaseAdFull() {

    /**
     * Assigned in startLoad before loadAd runs, so it is already non-null while a load is still
     * pending; destroy clears it.
     */
    private var interstitialAd: AdPopcornSSPInterstitialAd? = null
    /**
     * Set in init once the placement id is valid; the show callbacks and show2 tag their dialog
     * reports with it, and fall back to the model-less onLoadFail when it is null.
     */
    private var requestedModel: KeysetModel? = null
    /**
     * Set true only by OnInterstitialLoaded; destroy resets it to false.
     */
    private var loaded = false

    private val tag: String = "AdPopcornInterstitial"

    /**
     * Needs both the load callback and a live ad object, so after destroy this is false even if a
     * load had succeeded.
     */
    override fun isLoaded(): Boolean = loaded && interstitialAd != null

    /**
     * A missing or empty ad_unit_id ends here with reason empty_key, before requestedModel is set
     * and before any SDK setup or load is attempted.
     */
    override fun init(adModel: KeysetModel) {
        val placementId = lookupKeyset(adModel, "ad_unit_id", tag)
        if (placementId.isNullOrEmpty()) {
            CLog.d("AdPopcornInterstitial", "PlacementId Error")
            dialog.onLoadFail(adModel, "empty_key")
            return
        }
        // Stored before the asynchronous SDK setup so that the show callbacks registered later in
        // startLoad can report against this model.
        requestedModel = adModel
        // SDK 초기화 동기화 후 로드 (timeout 시 fail)
        AdPopcornInitializer.initWithTimeout(
            context = context,
            appKey = AdPopcornInitializer.findAppKey(adModel.keySet),
            // N초 내 미완료면 "sdk_init_timeout" 로 종료
            onTimeout = {
                CLog.d("AdPopcornInterstitial", "SDK init timeout")
                dialog.onLoadFail(adModel, "sdk_init_timeout")
            },
            onReady = { startLoad(adModel, placementId) },
        )
    }

    /**
     * Runs from onReady once the SDK is set up. Load callbacks report with the model passed here,
     * while show callbacks use requestedModel. Any exception while building or requesting the ad
     * is logged, sent to Crashlytics and reported as reason exception:<message>.
     */
    fun startLoad(model: KeysetModel, placementId: String) {
        try {
            val ad = AdPopcornSSPInterstitialAd(context).also {
                interstitialAd = it
                it.setPlacementId(placementId)
                // With a context that is not an Activity, the safe cast passes null instead of
                // throwing.
                it.setCurrentActivity(context as? Activity)
                it.setInterstitialLoadEventCallbackListener(object : IInterstitialLoadEventCallbackListener {
                    override fun OnInterstitialLoaded() {
                        CLog.v("AdPopcornInterstitial", "OnInterstitialLoaded")
                        // Set before the dialog is told, so an isLoaded check made inside onLoaded
                        // already returns true.
                        loaded = true
                        dialog.onLoaded(model)
                    }

                    override fun OnInterstitialReceiveFailed(errorCode: SSPErrorCode?) {
                        CLog.v("AdPopcornInterstitial", "OnInterstitialReceiveFailed: ${errorCode?.errorMessage}")
                        // Reason is code:message; for example, errorCode 5 with message X gives
                        // "5:X", and a null errorCode gives "null:null".
                        dialog.onLoadFail(model, "${errorCode?.errorCode}:${errorCode?.errorMessage}")
                    }
                })
                it.setInterstitialShowEventCallbackListener(
                    object : IInterstitialShowEventCallbackListener {
                        override fun OnInterstitialOpened() {
                            CLog.v("AdPopcornInterstitial", "OnInterstitialOpened")
                            requestedModel?.let { model -> dialog.onShowFromAdModule(model) }
                        }

                        override fun OnInterstitialClicked() {
                            CLog.v("AdPopcornInterstitial", "OnInterstitialClicked")
                            requestedModel?.let { model -> dialog.onClick(model) }
                        }

                        override fun OnInterstitialOpenFailed(errorCode: SSPErrorCode?) {
                            CLog.v("AdPopcornInterstitial", "OnInterstitialOpenFailed: ${errorCode?.errorMessage}")
                            // An open failure is reported through the same onLoadFail as a failed
                            // load, using requestedModel when it is still set.
                            requestedModel?.let {
                                dialog.onLoadFail(it, "${errorCode?.errorCode}:${errorCode?.errorMessage}")
                            } ?: run {
                                dialog.onLoadFail(reason = "${errorCode?.errorCode}:${errorCode?.errorMessage}")
                            }
                        }

                        override fun OnInterstitialClosed(closeEvent: Int) {
                            CLog.v("AdPopcornInterstitial", "OnInterstitialClosed: closeEvent=$closeEvent")
                            // Any close, whatever closeEvent holds, dismisses the hosting dialog.
                            dialog.dismissAllowingStateLoss()
                        }
                    })
            }
            ad.loadAd()
        } catch (e: Exception) {
            CLog.e("AdPopcornInterstitial", "load error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            dialog.onLoadFail(model, "exception:${e.message}")
        }
    }


    /**
     * Only the activity is checked; view is not read. An unusable activity dismisses the dialog
     * with no failure report, whereas a missing ad reports ad_null.
     */
    override fun show2(
        view: ViewGroup,
        activity: Activity?
    ) {
        try {
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("AdPopcornInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }
            val ad = interstitialAd
            if (ad == null) {
                CLog.e("AdPopcornInterstitial", "interstitialAd is null")
                requestedModel?.let {
                    dialog.onLoadFail(it, "ad_null")
                } ?: run {
                    dialog.onLoadFail(reason = "ad_null")
                }
                return
            }
            CLog.v("AdPopcornInterstitial", "show: ${ad}")
            // The outcome of showing arrives through the show listener attached in startLoad:
            // opened, open failed or closed.
            interstitialAd?.showAd()
        } catch (e: Exception) {
            CLog.e("AdPopcornInterstitial", "show error: ${e.message}")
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
     * Releases the SDK ad and clears all shared state, so isLoaded turns false and a later show2
     * reports ad_null through the model-less path.
     */
    override fun destroy() {
        CLog.v("AdPopcornInterstitial", "destroy")
        interstitialAd?.destroy()
        interstitialAd = null
        requestedModel = null
        loaded = false
    }

    companion object
}
