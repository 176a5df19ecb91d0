/*
 * Shows a fresh interstitial on each call to show. The calling thread is held until the SDK
 * initialization check returns, then a load starts whose success callback, on the UI thread,
 * attaches an event callback, reports loaded and shows the ad at once. Click, dismiss, show and
 * show-failure events are sent to the base report methods on the UI thread, and paid events go to
 * the revenue logger. The loaded ad is not kept anywhere, so nothing is reused between calls.
 */
package lib.page.core.ad.interstitial

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import kotlinx.coroutines.runBlocking
import lib.page.core.util.AdMobInit
import lib.page.core.util.AdRevenueLogger
import lib.page.core.util.CLog

class AdmobInterstitialAd:AbstractInterstitialAd() {

    // Loads an interstitial and shows it as soon as it is ready
    fun show(request: AdRequest) {
        // runBlocking waits for ensureInitialized. The load's result comes back later through the
        // callback, not as the value of this block.
        runBlocking {
            // If initialization fails, the listener gets onFail and no load request is made.
            if (!AdMobInit.ensureInitialized(activity)) {
                reportFail()
                return@runBlocking
            }

            InterstitialAd.load(request, object: AdLoadCallback<InterstitialAd> {
                override fun onAdLoaded(ad: InterstitialAd) {
                    activity.runOnUiThread {
                        // The event callback is attached before show, so the show, click and
                        // dismiss events of this ad all reach the report methods.
                        ad.setAdEventCallback(object : InterstitialAdEventCallback {
                            override fun onAdClicked() {
                                activity.runOnUiThread {
                                    reportClick()
                                }
                            }

                            override fun onAdDismissedFullScreenContent() {
                                activity.runOnUiThread {
                                    reportDismiss()
                                }
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: FullScreenContentError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                activity.runOnUiThread {
                                    reportFail()
                                }
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                            }

                            override fun onAdPaid(adValue: AdValue) {
                                // Revenue is logged directly in the callback, without posting to
                                // the UI thread, and is tagged with the unit name.
                                AdRevenueLogger.log(adValue, ad, "interstitial", unitName)
                            }

                            override fun onAdShowedFullScreenContent() {
                                activity.runOnUiThread {
                                    reportShow()
                                }
                            }

                            override fun onAppEvent(name: String, extraInfo: String) {
                                super.onAppEvent(name, extraInfo)
                            }
                        })
                        // reportLoaded runs just before show, and the show report is posted later,
                        // so loaded is always logged before show for this ad.
                        reportLoaded()
                        ad.show(activity)
                    }
                }
                override fun onAdFailedToLoad(loadError: LoadAdError) {
                    activity.runOnUiThread {
                        // A load failure logs the SDK message and reports fail, and nothing is
                        // shown.
                        CLog.e("DEVTAG", "MSG :: ${loadError.message}")
                        reportFail()
                    }
                }
            })
        }
    }
}
