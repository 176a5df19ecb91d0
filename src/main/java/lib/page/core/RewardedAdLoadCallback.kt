/*
 * Receives the result of a rewarded ad load and stores it on the activity. Both outcomes switch to
 * the UI thread before they touch activity.rewardedAd. On success the ad is stored and then the
 * optional ready listener is notified. On failure the field is cleared and no listener is told.
 */
package lib.page.core

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import lib.page.core.util.CLog

class RewardedAdLoadCallback(
    private val activity: BaseActivity2,
    private val listener: BaseActivity2.RewardReadyListener?
) : AdLoadCallback<RewardedAd> {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        activity.runOnUiThread {
            CLog.d("DEV_R_AD", adError.toString())
            activity.rewardedAd = null
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        activity.runOnUiThread {
            CLog.d("DEV_R_AD", "Ad was loaded.")
            activity.rewardedAd = ad
            listener?.onReady()
        }
    }
}
