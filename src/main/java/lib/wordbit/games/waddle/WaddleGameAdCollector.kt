/*
 * Handles open-ad-ready events. Only the first event is stored on the activity, because later ones
 * find gameAdConfig already set. From that event's config it looks up an ad unit id and registers
 * it with the activity.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.BaseActivity2
import lib.page.core.util.FirebaseOpenAdConfig

class WaddleGameAdCollector(
    private val activity: WaddleActivity,
    private val scope: CoroutineScope,
) : FlowCollector<BaseActivity2.OpenAdReadyEvent> {
    override suspend fun emit(value: BaseActivity2.OpenAdReadyEvent) {
        if(activity.gameAdConfig == null){
            activity.gameAdConfig = value.adConfig
            // An adType of "reward" picks the "word_search_reward" key, and any other value picks
            // the interstitial variant.
            val key = when(activity.config.adType()) {
                "reward" -> "word_search_reward"
                else -> "word_search_reward_interstitial"
            }
            val unitId =
                value.adConfig.interstitionNativeAd?.keyset?.get(key)?.keySet?.get("ad_unit_id") as String?
            unitId?.also{ unitId ->
                activity.setAdmobRewardAd(activity.config.adType(), unitId, WaddleRewardCallback())
            }
        }
    }
}
