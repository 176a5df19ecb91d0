/*
 * Collects open-ad-ready events for the infinity review activity. On the first event only, it
 * stores that event's ad config on the activity and asks the activity to prepare a reward ad. emit
 * hands each event straight to handleOpenAdReady.
 */
package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.BaseActivity2

class InitGame1FlowCollector(
    private val activity: AlphaCrossReviewInfinityActivity,
    private val scope: CoroutineScope
) : FlowCollector<BaseActivity2.OpenAdReadyEvent> {

    override suspend fun emit(value: BaseActivity2.OpenAdReadyEvent) {
        run {
            handleOpenAdReady(value)
        }
    }

    suspend fun handleOpenAdReady(event: BaseActivity2.OpenAdReadyEvent) {
        // Once a config is stored, later events are ignored, so only the first event's ad unit is
        // requested.
        if (activity.gameAdConfig == null) {
            activity.gameAdConfig = event.adConfig
            // Any type other than "reward" picks the interstitial key, while type "reward" looks
            // up "word_search_reward".
            val keyName = if (activity.config.type != "reward") "word_search_reward_interstitial" else "word_search_reward"
            val interstitionNativeAd = event.adConfig.interstitionNativeAd
            val keyset = if (interstitionNativeAd != null) {
                interstitionNativeAd.keyset
            } else null
            val model = if (keyset != null) keyset[keyName] else null
            // If the native ad, keyset, key entry or "ad_unit_id" is missing, the result is null
            // and no reward ad is set up.
            val adUnitId = model?.keySet?.get("ad_unit_id") as String?
            if (adUnitId != null) {
                activity.setAdmobRewardAd(activity.config.type, adUnitId, InitGame1RewardReadyListener())
            }
        }
    }
}
