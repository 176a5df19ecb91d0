/*
 * Runs interstitial ads in two modes. showInstant loads an ad and shows it at once, while
 * initialize preloads one ad into the ad field for a later show call. The ad and loading fields
 * allow at most one pending load and one held ad. initialize returns early while either is set,
 * and both are cleared on failure, or, for ad, once show hands the ad to the SDK. The expected
 * order is initialize, wait for the loaded report, then show. Events from both modes reach the
 * base report methods on the UI thread.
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

class AdmobUnit:AbstractInterstitialAd() {
    /**
     * Set only by a successful initialize load. It goes back to null on a failed
     * initialization or load, and after show(). While it is set, initialize does nothing.
     */
    var ad: InterstitialAd? = null

    /**
     * True from the start of an initialize load until its success or failure callback runs, or
     * until an exception leaves initialize. It stops a second load from starting.
     */
    var loading = false

    // Loads an interstitial and shows it right away, without keeping it
    fun showInstant(request: AdRequest) {
        // showInstant never reads or writes the ad or loading fields, so it can run while a
        // preload is pending or held.
        runBlocking {
            if (!AdMobInit.ensureInitialized(activity)) {
                reportFail()
                return@runBlocking
            }
            InterstitialAd.load(request, object: AdLoadCallback<InterstitialAd> {
                // This parameter shadows the ad field, so an instantly shown ad is never stored.
                override fun onAdLoaded(ad: InterstitialAd) {
                    activity.runOnUiThread {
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
                                AdRevenueLogger.log(adValue, ad,"interstitial", unitName)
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
                        reportLoaded()
                        ad.show(activity)
                    }
                }

                override fun onAdFailedToLoad(loadError: LoadAdError) {
                    activity.runOnUiThread {
                        CLog.e("DEVTAG", "MSG :: ${loadError.message}")
                        reportFail()
                    }
                }
            })
        }
    }

    // Preloads an interstitial and keeps it until show() is called
    fun initialize(request: AdRequest) {
        try {
            // Duplicate calls are ignored. For example, a second initialize while the first load
            // is pending returns here, and so does one after a success, until show clears ad.
            if (loading || ad != null) {
                return
            }
            // loading is set before the blocking wait, so any later call sees the load as pending.
            loading = true
            runBlocking {
                if (!AdMobInit.ensureInitialized(activity)) {
                    // Both fields are reset so that a later initialize can try again.
                    ad = null
                    loading = false
                    reportFail()
                    return@runBlocking
                }

                InterstitialAd.load(request, object: AdLoadCallback<InterstitialAd> {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        activity.runOnUiThread {
                            // The qualified name is needed because the callback parameter shadows
                            // the field. The field is written on the UI thread, together with
                            // clearing loading.
                            this@AdmobUnit.ad = ad
                            loading = false
                            this@AdmobUnit.ad?.setAdEventCallback(object : InterstitialAdEventCallback {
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

                                // Unlike showInstant, this override makes no super call. A show
                                // failure reports fail but leaves the fields alone, since show has
                                // already cleared ad.
                                override fun onAdFailedToShowFullScreenContent(adError: FullScreenContentError) {
                                    activity.runOnUiThread {
                                        reportFail()
                                    }
                                }

                                override fun onAdImpression() {
                                    super.onAdImpression()
                                }

                                override fun onAdPaid(adValue: AdValue) {
                                    // Here ad is the callback parameter, the same object that was
                                    // stored, so revenue is still logged after show has cleared
                                    // the field.
                                    AdRevenueLogger.log(adValue, ad,"interstitial", unitName)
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
                            // From the loaded report on, show can display the held ad instead of
                            // reporting fail.
                            reportLoaded()
                        }
                    }

                    override fun onAdFailedToLoad(loadError: LoadAdError) {
                        activity.runOnUiThread {
                            // Clearing both fields lets the next initialize start a new load.
                            ad = null
                            loading = false
                            reportFail()
                        }
                    }
                })
            }
        } catch (ignore:Exception) {
            // An exception while starting the load clears loading so later calls are not blocked.
            // ad keeps whatever value it had.
            loading = false
        }
    }

    fun show() {
        // With no held ad, including while a load is still pending, the listener gets onFail at
        // once.
        if (ad == null) {
            reportFail()
        } else {
            ad?.show(activity)
            // ad is cleared right after show, so each preloaded ad is shown once through this
            // method, and the next initialize loads a fresh one.
            ad = null
        }
    }
}
