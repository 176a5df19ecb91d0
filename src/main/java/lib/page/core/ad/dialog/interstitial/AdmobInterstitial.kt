/*
 * Wraps the Google Mobile Ads interstitial so an AdFullDialog can load and show it. init builds a
 * request from the keyset's unit id and starts loading. The load callback stores the ad, attaches
 * the event callback and reports onLoaded, and show2 then displays the stored ad on a live
 * activity. Each SDK callback, apart from onAdPaid, reposts its work to the main-looper handler
 * before it touches interstitialAd or the dialog. A non-null interstitialAd means an ad is loaded,
 * and it is cleared on load failure, show failure, dismissal or load3, so a dismissed ad is never
 * reused.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.AdRevenueLogger
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

class AdmobInterstitial(private val context: Context, val dialog: AdFullDialog): BaseAdFull() {
    /**
     * Set by onAdLoaded and read by both isLoaded and show2. It stays non-null until the next load
     * failure, show failure, dismissal or load3.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Fallback passed to lookupKeyset when init reads the "ad_unit_id" entry.
     */
    private var adUnitId = "ca-app-pub-3940256099942544/1033173712"
    /**
     * Callbacks post through this handler so that dialog calls and field updates run on the main
     * looper.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Drops the ad reference, so isLoaded turns false and show2 reports "ad_null" until init loads
     * again.
     */
    override fun load3()  {
        interstitialAd = null
    }

    override fun isLoaded(): Boolean {
        return interstitialAd != null
    }

    /**
     * The load result arrives later through onAdLoaded or onAdFailedToLoad and is never returned
     * from this method.
     */
    override fun init(adModel: KeysetModel) {
        val key = lookupKeyset(adModel, "ad_unit_id", adUnitId)
        // An empty key reports "empty_key" to the dialog and sends no request.
        if(key?.isEmpty() == true) {
            CLog.d("MediaID or UnitId Error")
            dialog.onLoadFail(adModel, "empty_key")
            return
        }
        CLog.v("unitId : $key")

        val adRequest = AdRequest.Builder(key!!).build()


        InterstitialAd.load(
            /* adRequest = */ adRequest,
            /* adLoadCallback = */ object : AdLoadCallback<InterstitialAd> {
                override fun onAdLoaded(ad: InterstitialAd) {
                    handler.post {
                        CLog.d("Ad was loaded.")
                        // The ad must be stored before attachEventCallback, which sets the
                        // callback through interstitialAd. onLoaded comes last, so the dialog
                        // already sees a ready ad.
                        interstitialAd = ad
                        attachEventCallback(adModel)
                        dialog.onLoaded(adModel)
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    handler.post {
                        CLog.d(adError.message)
                        interstitialAd = null
                        // The reason is "code:message", so code 2 with message "m" is reported as
                        // "2:m".
                        dialog.onLoadFail(adModel, "${adError.code}:${adError.message}")
                    }
                }
            },
        )
    }

    /**
     * The activity is checked before the ad. A finishing or destroyed activity only closes the
     * dialog, while a missing ad is reported as a load failure with a null model.
     */
    override fun show2(container: ViewGroup, activity: Activity?) {
        try {
            // Activity 유효성 체크
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("AdmobInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }

            // This local copy makes the null check and the show call use the same reference.
            val interstitial = interstitialAd
            if(interstitial == null) {
                CLog.e("AdmobInterstitial", "interstitialAd is null")
                dialog.onLoadFail(null, "ad_null")
                return
            }

            // 광고 표시
            interstitial.show(activity)

        } catch (e: Exception) {
            // Any exception thrown while showing is logged, recorded in Crashlytics and reported
            // as "exception:" followed by its message.
            CLog.e("AdmobInterstitial", "show error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)

            dialog.onLoadFail(null, "exception:${e.message}")
        }
    }

    /**
     * Must run after interstitialAd is set. It forwards impression, click, dismissal and
     * show-failure events to the dialog on the main handler.
     */
    fun attachEventCallback(adModel: KeysetModel) {
        // Set the ad event callback.
        // This ensures the app can respond to user interactions and ad lifecycle.
        interstitialAd?.adEventCallback = object : InterstitialAdEventCallback {
            override fun onAdShowedFullScreenContent() {
                handler.post {
                    CLog.d("Ad showed fullscreen content.")
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: FullScreenContentError) {
                super.onAdFailedToShowFullScreenContent(adError)
                handler.post {
                    CLog.d("Ad failed to show: ${adError.message}")
                    // Clearing the ad here and on dismissal leaves isLoaded false, so another show
                    // needs a fresh init.
                    interstitialAd = null

                    dialog.dismissAllowingStateLoss()
                }
            }

            override fun onAdDismissedFullScreenContent() {
                handler.post {
                    CLog.d("Ad was dismissed.")
                    interstitialAd = null

                    dialog.dismissAllowingStateLoss()
                }
            }

            override fun onAdImpression() {
                handler.post {
                    CLog.d("Ad recorded an impression.")

                    // The dialog is told the ad was shown on impression;
                    // onAdShowedFullScreenContent only logs.
                    dialog.onShowFromAdModule(adModel)
                }
            }

            override fun onAdClicked() {
                handler.post {
                    CLog.d("Ad was clicked.")

                    dialog.onClick(adModel)
                }
            }

            // Revenue goes straight to AdRevenueLogger without the handler, tagged "interstitial"
            // and with the keyset name.
            override fun onAdPaid(adValue: AdValue) {
                AdRevenueLogger.log(
                    adValue,
                    interstitialAd,
                    "interstitial",
                    adModel.name
                )
            }

            override fun onAppEvent(name: String, data: String?) {
                super.onAppEvent(name, data)
            }
        }
    }
}
