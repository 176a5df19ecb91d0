/*
 * Loads and shows a Pangle interstitial for an AdFullDialog, and reports each outcome back to that
 * dialog. init resolves the app key and placement id, then starts the SDK on the main thread
 * within a timeout read from preferences. If that succeeds, loadAd requests the ad and stores it
 * in ad. show needs a usable activity and a stored ad, while the listener attached at load time
 * forwards shown, clicked and dismissed events. keysetModel and ad are shared by init, loadAd,
 * show and destroy, so show only works after a successful load and before destroy clears them.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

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
import lib.page.core.ad.PangleMediationSdk
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig

class PangleMediInterstitial(
    val context: Context,
    val dialog: AdFullDialog
) : BaseAdFull() {
    /**
     * Set only after both keys resolve. show uses it to tag failures and passes null instead when
     * init never got this far or destroy has run.
     */
    var keysetModel: FirebaseOpenAdConfig.KeysetModel? = null
    var ad: PAGInterstitialAd? = null
    var activity: Activity? = null

    /**
     * Becomes true once onAdLoaded stores a non-null ad, and stays true until destroy clears it.
     */
    override fun isLoaded(): Boolean {
        return ad != null
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        // A null lookup ends init at once with "empty_key", so neither the SDK start nor the
        // coroutine happens. The placement id lookup below behaves the same way.
        val appKey: String = lookupKeyset(adModel, KEY_APP_ID, TEST_KEY_APP_ID) ?: run {
            dialog.onLoadFail(adModel, "empty_key")
            return
        }
        val placementId: String = lookupKeyset(adModel, KEY_PLACEMENT_ID, TEST_KEY_PLACEMENT_ID) ?: run {
            dialog.onLoadFail(adModel, "empty_key")
            return
        }
        keysetModel = adModel
        CLog.v(TAG, "load: appKey=$appKey, placementId=$placementId")
        val start = System.currentTimeMillis()
        // Defaults to 2000 ms when the preference is missing. With that default, an SDK callback
        // arriving after 2 s is ignored and the load fails through the catch below.
        val timeout = SharedPreferenceManager.getLong("adpopcorn_timeout", 2000L)
        // A new scope is created on each call and is not tied to any lifecycle. Only the timeout
        // cancels the work inside it.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // SDK initialization is bounded by the configured timeout
                val isInited = withTimeout(timeout) {
                    suspendCancellableCoroutine<Boolean> { cont ->
                        PangleMediationSdk.init(context, appKey) { success: Boolean, log: String? ->
                            if (success.not()) CLog.w(TAG, "init fail: $log")
                            // tryResume returns null if the continuation was already resumed or
                            // cancelled, for example by the timeout. A late or repeated callback
                            // is therefore dropped instead of throwing.
                            cont.tryResume(success)?.let { token -> cont.completeResume(token) }
                        }
                    }
                }
                if (isInited) {
                    loadAd(adModel, placementId)
                } else {
                    dialog.onLoadFail(adModel, "sdk_init_fail")
                }
            } catch (exception: Throwable) {
                // A timeout and any other throwable both end in onLoadFail with the exception
                // message; only the log line differs.
                if (exception is TimeoutCancellationException) {
                    CLog.v(TAG, "Timeout: ${System.currentTimeMillis() - start}")
                } else {
                    CLog.v(TAG, "Exception: $exception")
                }
                dialog.onLoadFail(adModel, "exception:${exception.message}")
            }
        }
    }

    private fun loadAd(adModel: FirebaseOpenAdConfig.KeysetModel, placementId: String) {
        val request = PAGInterstitialRequest()
        PAGInterstitialAd.loadAd(placementId, request, object : PAGInterstitialAdLoadListener {
            override fun onAdLoaded(_ad: PAGInterstitialAd?) {
                // A null ad counts as a load failure, so isLoaded never turns true for it.
                if (_ad == null) {
                    dialog.onLoadFail(adModel, "ad_null")
                    return
                }
                CLog.v(TAG, "onAdLoaded")
                // Stored before the listener is attached and before onLoaded, so isLoaded is
                // already true when the dialog is notified.
                this@PangleMediInterstitial.ad = _ad
                _ad.setAdInteractionListener(object : PAGInterstitialAdInteractionListener {
                    override fun onAdShowed() {
                        CLog.v(TAG, "onAdShowed")
                        dialog.onShowFromAdModule(adModel)
                    }
                    override fun onAdClicked() {
                        CLog.v(TAG, "onAdClicked")
                        dialog.onClick(adModel)
                    }
                    override fun onAdDismissed() {
                        CLog.v(TAG, "onAdDismissed")
                        // Dismissal closes the dialog, but the ad reference stays until destroy
                        // runs.
                        dialog.dismissAllowingStateLoss()
                    }
                })
                dialog.onLoaded(adModel)
            }

            override fun onError(code: Int, message: String?) {
                CLog.w(TAG, "onError: $code, $message")
                // The reason has the form "code:message". For example, code 5 with a null message
                // gives "5:null".
                dialog.onLoadFail(adModel, "$code:$message")
            }
        })
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v(TAG, "show")
            // An unusable activity dismisses the dialog without reporting a load failure, unlike
            // the null-ad case below.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e(TAG, "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }
            // Read once into a local, so the null check and the show call use the same reference.
            val interstitialAd = ad
            if (interstitialAd == null) {
                CLog.e(TAG, "interstitialAd is null")
                val adModel = keysetModel
                if (adModel != null) dialog.onLoadFail(adModel, "ad_null")
                else dialog.onLoadFail(null, "ad_null")
                return
            }
            // Stored only after both checks pass.
            this.activity = activity
            interstitialAd.show(activity)
        } catch (e: Exception) {
            // Any exception from show is logged, recorded in Crashlytics and reported through
            // onLoadFail, even though the ad had loaded.
            CLog.e(TAG, "show error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            val adModel = keysetModel
            if (adModel != null) dialog.onLoadFail(adModel, "exception:${e.message}")
            else dialog.onLoadFail(null, "exception:${e.message}")
        }
    }

    override fun destroy() {
        CLog.v(TAG, "destroy")
        // Clearing these fields makes isLoaded false and sends later show calls down the null-ad
        // path.
        ad = null
        keysetModel = null
        activity = null
    }

    companion object {
        const val TAG: String = "PangleMediInterstitial"
        const val KEY_APP_ID: String = "pangle_medi_app_id"
        const val TEST_KEY_APP_ID: String = "YOUR_PANGLE_APP_ID"
        const val KEY_PLACEMENT_ID: String = "pangle_medi_interstitial_placement_id"
        const val TEST_KEY_PLACEMENT_ID: String = "YOUR_PANGLE_INTERSTITIAL_PLACEMENT_ID"
    }
}
