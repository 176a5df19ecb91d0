/*
 * Reacts to the full-screen events of a rewarded interstitial ad shown by BaseActivity2. Most
 * events only log. On dismissal it reads the shared isOfferwallCompleted flag to choose between
 * reward and cancel, so that flag must be set before the ad closes. It then asks the activity to
 * load the next ad and clears the current one. Paid events pass the revenue value, the activity's
 * current ad and its key to AdRevenueLogger.
 */
package lib.page.core

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAdEventCallback
import kotlin.jvm.internal.Ref
import lib.page.core.util.AdRevenueLogger
import lib.page.core.util.CLog
import lib.page.core.util.ViewExtensions

class RewardedInterstitialCallback(
    private val isOfferwallCompleted: Ref.BooleanRef,
    private val listener: BaseActivity2.RewardListener,
    private val activity: BaseActivity2
) : RewardedInterstitialAdEventCallback {
    override fun onAdClicked() {
        CLog.d("JDOE_R_AD", "Ad was clicked.")
    }

    override fun onAdDismissedFullScreenContent() {
        CLog.d("JDOE_R_AD", "Ad dismissed fullscreen content.")
        ViewExtensions.setAdPageAndTimeReset("BaseActivity2[rewardInterstitialDismiss]")

        if (isOfferwallCompleted.element) {
            listener.onReward()
        } else {
            listener.onCancel()
        }
        // A new ad is requested only when the activity holds a key; with a null key nothing is
        // loaded for the next show.
        activity.rewardedAdKey?.let { key ->
            activity.loadRInterstitialAd(key, null)
        }
        activity.rewardedInterstitialAd = null
    }

    override fun onAdImpression() {
        CLog.d("JDOE_R_AD", "Ad recorded an impression.")
    }

    override fun onAdShowedFullScreenContent() {
        CLog.d("JDOE_R_AD", "Ad showed fullscreen content.")
    }

    override fun onAdPaid(adValue: AdValue) {
        AdRevenueLogger.log(
            adValue,
            activity.rewardedInterstitialAd,
            "rewarded_interstitial",
            activity.rewardedAdKey
        )
    }
}
