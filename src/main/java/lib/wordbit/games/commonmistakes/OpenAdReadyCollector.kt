/*
 * Handles open-ad-ready events, but acts only on the first one: it saves that event's ad config on
 * the activity and sets up a reward ad from it. The ad unit id is found in the config's
 * interstitionNativeAd keyset, under a key chosen by the activity's adType.
 */
package lib.wordbit.games.commonmistakes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.BaseActivity2

class OpenAdReadyCollector(
    private val activity: CommonMistakesActivity,
    private val scope: CoroutineScope
) : FlowCollector<BaseActivity2.OpenAdReadyEvent> {

    override suspend fun emit(value: BaseActivity2.OpenAdReadyEvent) {
        onOpenAdReady(value)
    }

    private suspend fun onOpenAdReady(event: BaseActivity2.OpenAdReadyEvent) {
        // Once gameAdConfig is set, later events change nothing.
        if (activity.gameAdConfig == null) {
            activity.gameAdConfig = event.adConfig
            val adKey =
                if (activity.config.adType == "reward") "word_search_reward" else "word_search_reward_interstitial"
            // If any level of this lookup is null, the id is null and no ad is set up.
            val adUnitId = event.adConfig.interstitionNativeAd?.keyset?.get(adKey)?.keySet?.get("ad_unit_id") as String?
            adUnitId?.let {
                activity.setAdmobRewardAd(activity.config.adType, it, object : BaseActivity2.RewardReadyListener {
                    override fun onReady() {

                    }
                })
            }
        }
    }

}
