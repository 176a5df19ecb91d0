/*
 * Connects a MobileFuse interstitial to the host AdFullDialog. init stores the keyset and starts
 * SDK initialisation. It then polls on the main thread for the success flag, waiting up to 2
 * seconds before it loads; if the flag does not appear in time, it reports "sdk_init_timeout".
 * loadAd resolves the placement id and creates the ad with a listener that forwards load, no-fill,
 * expiry, error, render, click and close events to the dialog, then starts loading. show2 shows
 * the ad only when the activity is alive and the ad exists and reports itself loaded. load3 clears
 * every field, including the init flag.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mobilefuse.sdk.AdError
import com.mobilefuse.sdk.MobileFuse
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.MobileFuseSettings
import com.mobilefuse.sdk.SdkInitListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

class MobileFuseInterstitial(
    private val context: Context,
    val dialog: AdFullDialog
) : BaseAdFull() {

    /**
     * Created in loadAd; null before that and after load3.
     */
    private var interstitialAd: MobileFuseInterstitialAd? = null
    private var adModel: KeysetModel? = null
    /**
     * Stored by show2 just before showAd and cleared by load3.
     */
    private var activity: Activity? = null
    /**
     * Set to true only by onAdLoaded; error, expiry and no-fill set it back to false.
     */
    private var loaded = false

    /**
     * Written by the SDK init listener and polled by the coroutine in init.
     */
    private var sdkInitialized = false

    companion object {}

    /**
     * sdkInitialized is also reset here, so the next init waits again for a success callback.
     */
    override fun load3() {
        CLog.v("MobileFuseInterstitial", "destroy")
        interstitialAd = null
        adModel = null
        loaded = false
        sdkInitialized = false
        activity = null
    }

    /**
     * Example: onAdLoaded set loaded to true, but the ad has since stopped reporting isLoaded();
     * the result is false.
     */
    override fun isLoaded(): Boolean = loaded && interstitialAd?.isLoaded() == true

    /**
     * The result arrives only through the listener, which flips sdkInitialized.
     */
    private fun initSdk() {
        MobileFuse.init(object : SdkInitListener {
            override fun onInitError() {
                sdkInitialized = false
            }

            override fun onInitSuccess() {
                sdkInitialized = true
            }
        })
    }

    override fun init(adModel: KeysetModel) {
        this.adModel = adModel
        initSdk()

        // Each call launches a new coroutine on the main dispatcher, so loadAd and every dialog
        // call below run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Wait for the SDK init callback; null when it does not succeed within 2 seconds
                val isInit = withTimeoutOrNull(2000L) {
                    // The flag is checked about every 200 ms, so roughly 10 checks fit in 2000 ms.
                    // If the flag is already true, the loop is skipped and true is returned at
                    // once.
                    while (!sdkInitialized) {
                        CLog.v("MobileFuseInterstitial", "delay loop")
                        delay(200L)
                    }
                    true
                }
                if (isInit == true) {
                    // Runs on the main thread, like every call below it.
                    loadAd(adModel)
                } else {
                    dialog.onLoadFail(adModel, "sdk_init_timeout")
                }
            } catch (t: Throwable) {
                CLog.e("MobileFuseInterstitial", "load error: ${t.message}")
                dialog.onLoadFail(adModel, "exception:${t.message}")
            }
        }
    }

    private fun loadAd(adModel: KeysetModel) {
        // Test mode is forced off before each load.
        MobileFuseSettings.setTestMode(false)
        val placementId =
            lookupKeyset(adModel, "ad_unit_id", "TEST")

        // When lookupKeyset yields null, "empty_key" is reported and no ad is created.
        if (null == placementId) {
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        CLog.v("MobileFuseInterstitial", "loadAd: placementId=${placementId}")
        try {
            interstitialAd = MobileFuseInterstitialAd(context, placementId).apply {
                // The listener is attached inside apply, before loadAd() is called below, so no
                // load event is missed.
                setListener(object : MobileFuseInterstitialAd.Listener {
                    override fun onAdClicked() {
                        CLog.v("MobileFuseInterstitial", "onAdClicked")
                        dialog.onClick(adModel)
                    }

                    override fun onAdClosed() {
                        CLog.v("MobileFuseInterstitial", "onAdClosed")
                        dialog.dismissAllowingStateLoss()
                    }

                    override fun onAdError(error: AdError?) {
                        CLog.w("MobileFuseInterstitial", "onAdError: ${error?.toString()}")
                        loaded = false
                        // The reason is the error's text, or null when no error object is
                        // supplied.
                        dialog.onLoadFail(adModel, error?.toString())
                    }

                    override fun onAdExpired() {
                        CLog.v("MobileFuseInterstitial", "onAdExpired")
                        loaded = false
                        dialog.onLoadFail(adModel, "ad_expired")
                    }

                    override fun onAdLoaded() {
                        CLog.v("MobileFuseInterstitial", "onAdLoaded")
                        loaded = true
                        dialog.onLoaded(adModel)
                    }

                    override fun onAdNotFilled() {
                        CLog.v("MobileFuseInterstitial", "onAdNotFilled")
                        loaded = false
                        dialog.onLoadFail(adModel, "not_filled")
                    }

                    // The host is told the ad was shown on render, not when show2 calls showAd.
                    override fun onAdRendered() {
                        CLog.v("MobileFuseInterstitial", "onAdRendered")
                        dialog.onShowFromAdModule(adModel)
                    }
                })
            }
            interstitialAd?.loadAd()
        } catch (t: Exception) {
            CLog.e("MobileFuseInterstitial", "loadAd error: ${t.message}")
            t.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(t)
            dialog.onLoadFail(adModel, "exception:${t.message}")
        }
    }

    override fun show2(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v("MobileFuseInterstitial", "show")
            if (null == activity || activity.isFinishing || activity.isDestroyed) {
                CLog.e("MobileFuseInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }

            // The checks run in order (activity alive, ad exists, ad ready), so the reported
            // reason ("ad_null" or "ad_not_ready") tells which check failed. Readiness uses the
            // SDK's isLoaded(), not the loaded flag.
            if (null == interstitialAd) {
                CLog.e("MobileFuseInterstitial", "interstitialAd is null")
                adModel?.also {
                    dialog.onLoadFail(it, "ad_null")
                } ?: dialog.onLoadFail(null, "ad_null")
                return
            }

            if (interstitialAd?.isLoaded() != true) {
                CLog.e("MobileFuseInterstitial", "interstitialAd is not ready")
                adModel?.also {
                    dialog.onLoadFail(it, "ad_not_ready")
                } ?: dialog.onLoadFail(null, "ad_not_ready")
                return
            }

            this.activity = activity
            interstitialAd?.showAd()
        } catch (t: Exception) {
            CLog.e("MobileFuseInterstitial", "show error: ${t.message}")
            t.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(t)
            adModel?.also {
                dialog.onLoadFail(it, "exception:${t.message}")
            } ?: dialog.onLoadFail(null, "exception:${t.message}")
        }
    }
}
