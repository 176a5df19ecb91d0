/*
 * Handles the events of a rewarded ad that is being shown for BaseActivity2. The shared dismissed
 * flag decides, at dismissal, whether the listener gets onReward or onCancel. After that, a new
 * rewarded ad is requested for the stored key and the current ad reference is dropped. Paid events
 * are logged against the activity's current ad and key.
 */
package lib.page.core

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
import kotlin.jvm.internal.Ref
import lib.page.core.util.AdRevenueLogger
import lib.page.core.util.CLog
import lib.page.core.util.ViewExtensions

class RewardAdEventCallback(
    private val dismissed: Ref.BooleanRef,
    private val listener: BaseActivity2.RewardListener,
    private val activity: BaseActivity2
) : RewardedAdEventCallback {
    override fun onAdClicked() {
        CLog.d("DEV_R_AD", "Ad was clicked.")
    }

    override fun onAdDismissedFullScreenContent() {
        CLog.d("DEV_R_AD", "Ad dismissed fullscreen content.")
        ViewExtensions.setAdPageAndTimeReset("BaseActivity2[rewardDismiss]")

        // The Ref is read only here, so its value at dismissal time picks which listener method
        // runs.
        if (dismissed.element) {
            listener.onReward()
        } else {
            listener.onCancel()
        }

        // Nothing is reloaded when the activity holds no rewarded ad key.
        activity.rewardedAdKey?.let {
            activity.loadRAd(it, null)
        }
        activity.rewardedAd = null
    }

    override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
        super.onAdFailedToShowFullScreenContent(error)
    }

    override fun onAdImpression() {
        CLog.d("DEV_R_AD", "Ad recorded an impression.")
    }

    override fun onAdMetadataChanged() {
        super.onAdMetadataChanged()
    }

    override fun onAdPaid(adValue: AdValue) {
        // Passes the activity's current rewardedAd and rewardedAdKey, and either of them may be
        // null.
        AdRevenueLogger.log(
            adValue,
            activity.rewardedAd,
            "rewarded",
            activity.rewardedAdKey
        )
    }

    override fun onAdShowedFullScreenContent() {
        CLog.d("DEV_R_AD", "Ad showed fullscreen content.")
    }
}
