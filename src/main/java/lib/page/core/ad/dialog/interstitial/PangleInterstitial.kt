/*
 * Connects the Pangle interstitial SDK to the AdFullDialog flow. init reads an app id and a
 * placement id from the keyset model, starts the SDK on a background coroutine under a stored
 * timeout, and then loads an interstitial. Load, show, click and dismiss events go to the dialog,
 * which gets onLoaded only after a non-null ad is stored. show needs a successful load first;
 * otherwise it reports a load failure, and destroy clears the stored ad, model and activity so
 * isLoaded becomes false.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig

class PangleInterstitial(
    val context: Context,
    val dialog: AdFullDialog,
) : BaseAdFull(){
    /**
     * Set only by a successful load callback and cleared by destroy; isLoaded reports whether it
     * is present, and show needs it.
     */
    private var interstitialAd: PAGInterstitialAd? = null
    /**
     * Kept once init gets past key lookup so show can attach the model to failure reports; stays
     * null if a key is missing, and destroy clears it.
     */
    private var adModel: FirebaseOpenAdConfig.KeysetModel? = null

    /**
     * Set by show just before the ad is displayed and cleared by destroy.
     */
    private var activity: Activity? = null

    // Load ad
    private fun loadAd(adModel: FirebaseOpenAdConfig.KeysetModel, placementId: String) {
        // Each outcome reaches the dialog: an SDK error or a null ad becomes onLoadFail, and a
        // real ad becomes onLoaded once its interaction listener is attached.
        PAGInterstitialAd.loadAd(
            placementId,
            PAGInterstitialRequest(),
            object : PAGInterstitialAdLoadListener {
                override fun onError(code: Int, message: String?) {
                    CLog.w("PangleInterstitial", "onError: $code, $message")
                    dialog.onLoadFail(adModel, "$code:$message")
                }
                override fun onAdLoaded(ad: PAGInterstitialAd?) {
                    if(ad == null) {
                        dialog.onLoadFail(adModel, "ad_null")
                        return
                    }

                    CLog.v("PangleInterstitial","onAdLoaded")

                    // Stored before onLoaded fires, so isLoaded already returns true when the
                    // dialog reacts.
                    interstitialAd = ad

                    // Attached before the dialog hears of the load, so the listener is already in
                    // place for any show that follows.
                    ad.setAdInteractionListener(object :
                        PAGInterstitialAdInteractionListener {
                        override fun onAdShowed() {
                            CLog.v("PangleInterstitial", "onAdShowed")
                            dialog.onShowFromAdModule(adModel)
                        }

                        override fun onAdClicked() {
                            CLog.v("PangleInterstitial", "onAdClicked")
                            dialog.onClick(adModel)

                        }

                        override fun onAdDismissed() {
                            CLog.v("PangleInterstitial", "onAdDismissed")
                            // Closing the ad also closes the hosting dialog; state loss is allowed
                            // because the callback can arrive after the host has saved its state.
                            dialog.dismissAllowingStateLoss()
                        }
                    })
                    dialog.onLoaded(adModel)
                }
            },
        )
    }

    override fun destroy() {
        CLog.v("PangleInterstitial", "destroy")
        interstitialAd = null
        adModel = null
        activity = null
    }

    override fun isLoaded(): Boolean {
        return interstitialAd != null
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        // If either id lookup gives null, init ends with an empty_key failure, makes no SDK call
        // and leaves adModel unset.
        val appId = lookupKeyset(adModel, "pangle_app_id", "YOUR_PANGLE_APP_ID")
        if (appId == null) {
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        val placementId = lookupKeyset(adModel, "pangle_interstitial_placement_id", "YOUR_PANGLE_INTERSTITIAL_PLACEMENT_ID")
        if (placementId == null) {
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        this.adModel = adModel
        CLog.v("PangleInterstitial", "load: appKey=$appId, placementId=$placementId")

        // 先初始化，再加载
        val startTime = System.currentTimeMillis()
        // Bounds only SDK initialization, in milliseconds, and defaults to 2000 when the
        // preference is absent; loadAd runs after the timeout block, so the ad load is not limited
        // by it.
        val timeoutMillis = SharedPreferenceManager.getLong("adpopcorn_timeout", 2000L)

        CoroutineScope(Dispatchers.Default).launch {
            try {
                val res = withTimeout(timeoutMillis) {
                    // Turns the callback-based SDK init into a suspending Boolean; tryResume with
                    // completeResume resumes at most once, so a callback that arrives after the
                    // timeout has cancelled the continuation does nothing.
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        PAGSdk.init(
                            context,
                            PAGConfig.Builder()
                                .appId(appId)
                                .supportMultiProcess(false)
                                .build(),
                            object : PAGSdk.PAGInitCallback {
                                override fun fail(code: Int, msg: String?) {
                                    continuation.tryResume(false)?.let { continuation.completeResume(it) }
                                }

                                override fun success() {
                                    continuation.tryResume(true)?.let { continuation.completeResume(it) }
                                }
                            },
                        )
                    }
                }

                // false means the SDK called fail; true goes on to loadAd with the same model and
                // placement id.
                if (res) {
                    // 初始化完成后加载广告
                    loadAd(adModel, placementId)
                } else {
                    dialog.onLoadFail(adModel, "sdk_init_fail")
                }

            } catch (e: Throwable) {
                // Elapsed time is logged only for a timeout; both cases then report a failure
                // prefixed with exception: and followed by the throwable's message.
                if (e is TimeoutCancellationException) {
                    CLog.v("PangleInterstitial", "Timeout: ${System.currentTimeMillis() - startTime}")
                } else {
                    CLog.v("PangleInterstitial", "Exception: $e")
                }
                dialog.onLoadFail(adModel, "exception:${e.message}")
            }
        }
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v("PangleInterstitial", "show")

            // 检查Activity是否可用
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                // A null, finishing or destroyed activity closes the dialog instead of reporting a
                // load failure.
                CLog.e("PangleInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }

            // 检查广告是否已加载
            val adToShow = interstitialAd
            // The local copy allows the smart cast and keeps the same instance for the show call
            // below.
            if (adToShow == null) {
                CLog.e("PangleInterstitial", "interstitialAd is null")
                // The model is attached only when init got past key lookup; otherwise the dialog
                // receives just the reason.
                if(adModel != null) {
                    dialog.onLoadFail(adModel!!, "ad_null")
                }
                else{
                    dialog.onLoadFail(reason = "ad_null")
                }
                return
            }

            this.activity = activity

            adToShow.show(activity)
        } catch (e: Exception) {
            CLog.e("PangleInterstitial", "show error: ${e.message}")
            e.printStackTrace()
            // Errors thrown while showing are sent to Crashlytics and reported to the dialog as
            // load failures, using the same exception: prefix as init.
            FirebaseCrashlytics.getInstance().recordException(e)

            if(adModel != null) {
                dialog.onLoadFail(adModel!!, "exception:${e.message}")
            }
            else{
                dialog.onLoadFail(reason = "exception:${e.message}")
            }
        }
    }

    companion object
}
