/*
 * Receives the result of a rewarded interstitial ad load and stores it on the activity. Both
 * outcomes switch to the UI thread before they touch activity.rewardedInterstitialAd. On success
 * the ad is stored and then the optional ready listener is notified.
 */
package lib.page.core

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd
import lib.page.core.util.CLog

class RewardedInterstitialAdLoadCallback(
    private val activity: BaseActivity2,
    private val listener: BaseActivity2.RewardReadyListener?
) : AdLoadCallback<RewardedInterstitialAd> {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        activity.runOnUiThread {
            CLog.d("DEV_R_AD", adError.toString())
            // A failed load sets the field to null, which also discards any ad that was loaded
            // earlier.
            activity.rewardedInterstitialAd = null
        }
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        activity.runOnUiThread {
            CLog.d("DEV_R_AD", "Ad was loaded.")
            activity.rewardedInterstitialAd = ad
            listener?.onReady()

        }
    }
}
