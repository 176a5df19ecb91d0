/*
 * Loads and shows a Liftoff interstitial through the Vungle SDK for an AdFullDialog. load reads
 * the app and placement ids and initializes VungleAds; loadInterstitial builds the ad, attaches a
 * listener and starts loading only after init succeeds. The listener turns SDK events into dialog
 * calls: load success goes to onLoaded, impression to onShowFromAdModule, click to onClick and ad
 * end to dismissal. Load and play errors go to onLoadFail as "code:message". The loaded flag and
 * stored adModel are written by load and the callbacks, read by isLoaded and show, and reset by
 * destroy.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vungle.ads.AdConfig
import com.vungle.ads.BaseAd
import com.vungle.ads.InitializationListener
import com.vungle.ads.InterstitialAd
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

class LiftOffInterstitial(
    private val context: Context,
    val dialog: AdFullDialog
): BaseAdFull() {

    private var interstitialAd: InterstitialAd? = null
    private var adModel: KeysetModel? = null
    private var loaded: Boolean = false
    private var activity: Activity? = null

    /**
     * Reached only from the init success callback. adModel arrives as a parameter, so the listener
     * reports this attempt's model even if the field changes later.
     */
    private fun loadInterstitial(adModel: KeysetModel, placementId: String) {
        try {
            // The listener is assigned inside apply before load() is called, so no load callback
            // can arrive before it is attached.
            interstitialAd = InterstitialAd(context, placementId, AdConfig()).apply {
                adListener = object : InterstitialAdListener {
                    override fun onAdClicked(baseAd: BaseAd) {
                        CLog.v("LiftOffInterstitial", "onAdClicked")
                        dialog.onClick(adModel)
                    }

                    override fun onAdEnd(baseAd: BaseAd) {
                        CLog.v("LiftOffInterstitial", "onAdEnd")
                        dialog.dismissAllowingStateLoss()
                    }

                    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
                        CLog.w("LiftOffInterstitial", "onAdFailedToLoad: ${adError.code} - ${adError.errorMessage}")
                        // Clearing loaded keeps isLoaded false after a failed load, even if an
                        // earlier success had set the flag.
                        loaded = false
                        dialog.onLoadFail(adModel, "${adError.code}:${adError.errorMessage}")
                    }

                    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
                        CLog.w("LiftOffInterstitial", "onAdFailedToPlay: ${adError.code} - ${adError.errorMessage}")
                        // Playback errors are reported through onLoadFail in the same
                        // "code:message" form, and loaded is left as it was.
                        dialog.onLoadFail(adModel, "${adError.code}:${adError.errorMessage}")
                    }

                    override fun onAdImpression(baseAd: BaseAd) {
                        CLog.v("LiftOffInterstitial", "onAdImpression")
                        // The dialog learns that the ad is showing on impression, not on
                        // onAdStart, which only logs.
                        dialog.onShowFromAdModule(adModel)
                    }

                    override fun onAdLeftApplication(baseAd: BaseAd) {
                        CLog.v("LiftOffInterstitial", "onAdLeftApplication")
                    }

                    override fun onAdLoaded(baseAd: BaseAd) {
                        CLog.v("LiftOffInterstitial", "onAdLoaded, creativeId: ${baseAd.creativeId}")
                        loaded = true
                        dialog.onLoaded(adModel)
                    }

                    override fun onAdStart(baseAd: BaseAd) {
                        CLog.v("LiftOffInterstitial", "onAdStart")
                    }
                }
                load()
            }
        } catch (e: Exception) {
            CLog.e("LiftOffInterstitial", "load error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            dialog.onLoadFail(adModel, "exception:${e.message}")
        }
    }

    override fun destroy() {
        CLog.v("LiftOffInterstitial", "destroy")
        interstitialAd = null
        adModel = null
        loaded = false
        activity = null
    }

    override fun isLoaded(): Boolean {
        // Requires an earlier onAdLoaded, and the SDK must still say the ad can play.
        return loaded && interstitialAd?.canPlayAd() == true
    }

    override fun load(adModel: KeysetModel) {
        val appId = lookupKeyset(adModel, "liftoff_app_id", "YOUR_LIFTOFF_APP_ID")
        val placementId = lookupKeyset(adModel, "liftoff_placement_id", "YOUR_LIFTOFF_PLACEMENT_ID")
        // A null or empty id reports empty_key without initializing the SDK. The stored adModel
        // then keeps its value from any earlier load.
        if (appId.isNullOrEmpty() || placementId.isNullOrEmpty()) {
            CLog.d("LiftOffInterstitial", "AppId or PlacementId Error")
            dialog.onLoadFail(adModel, "empty_key")
        } else {
            this.adModel = adModel
            CLog.v("LiftOffInterstitial", "load: appId=$appId, placementId=$placementId")

            try {
                // Init runs on every load. Its onError reports the SDK error as "code:message",
                // and no ad is built.
                VungleAds.init(context, appId, object : InitializationListener {
                    override fun onError(vungleError: VungleError) {
                        CLog.w("LiftOffInterstitial", "VungleAds init onError: ${vungleError.errorMessage}")
                        dialog.onLoadFail(adModel, "${vungleError.code}:${vungleError.errorMessage}")
                    }

                    override fun onSuccess() {
                        CLog.v("LiftOffInterstitial", "VungleAds init onSuccess")
                        loadInterstitial(adModel, placementId)
                    }
                })
            } catch (e: Exception) {
                CLog.e("LiftOffInterstitial", "load error: ${e.message}")
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                dialog.onLoadFail(adModel, "exception:${e.message}")
            }
        }
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v("LiftOffInterstitial", "show")
            // A missing, finishing or destroyed activity dismisses the dialog instead of reporting
            // a failure.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("LiftOffInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }
            
            // A missing ad and an ad that cannot play are reported separately as ad_null and
            // ad_not_ready. Each report carries the stored model, or null after destroy.
            val adInstance = interstitialAd
            if (adInstance == null) {
                CLog.e("LiftOffInterstitial", "interstitialAd is null")
                if (adModel != null) dialog.onLoadFail(adModel!!, "ad_null")
                else dialog.onLoadFail(null, "ad_null")
                return
            }
            if (!adInstance.canPlayAd()) {
                CLog.e("LiftOffInterstitial", "interstitialAd is not ready")
                if (adModel != null) dialog.onLoadFail(adModel!!, "ad_not_ready")
                else dialog.onLoadFail(null, "ad_not_ready")
                return
            }
            this.activity = activity
            
            interstitialAd?.play()
        } catch (e: Exception) {
            // Exceptions thrown while showing go to Crashlytics and are reported as a load failure
            // with an "exception:" prefix.
            CLog.e("LiftOffInterstitial", "show error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            if (adModel != null) dialog.onLoadFail(adModel!!, "exception:${e.message}")
            else dialog.onLoadFail(null, "exception:${e.message}")
        }
    }
}
