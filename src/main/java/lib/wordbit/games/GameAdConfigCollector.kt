/*
 * Flow collector that acts only on the first open-ad-ready event: it stores that event's ad config
 * on the activity and, if the config holds an ad unit ID for the word-search reward entry matching
 * the activity's ad type, asks the activity to set up that reward ad.
 */
package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.BaseActivity2

/**
 * Stores the delivered game ad config and preloads the word-search reward ad.
 */
class GameAdConfigCollector(
    private val activity: AlphaCrossInfinityActivity,
    private val scope: CoroutineScope,
) : FlowCollector<BaseActivity2.OpenAdReadyEvent> {

    override suspend fun emit(value: BaseActivity2.OpenAdReadyEvent) {
        onOpenAdReady(value)
    }

    private suspend fun onOpenAdReady(event: BaseActivity2.OpenAdReadyEvent) {
        // A non-null config means an earlier event was handled, so later events change nothing.
        if (activity.gameAdConfig == null) {
            activity.gameAdConfig = event.adConfig

            // An ad type of "reward" selects the rewarded entry; any other value selects the
            // rewarded-interstitial one.
            val rewardName =
                if (activity.config.adType == "reward") {
                    "word_search_reward"
                } else {
                    "word_search_reward_interstitial"
                }

            // 광고 정보 업데이트
            event.adConfig.interstitionNativeAd?.keyset?.let {
                val rewardModel = it.get(rewardName)
                val rewardedId = rewardModel?.keySet?.get("ad_unit_id") as String?
                if (rewardedId != null) {
                    activity.setAdmobRewardAd(
                        activity.config.adType,
                        rewardedId,
                        object : BaseActivity2.RewardReadyListener {
                            override fun onReady() {}
                        },
                    )
                }
            }
        }
    }
}
