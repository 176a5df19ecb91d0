package lib.wordbit.games.waddle

import lib.page.core.BaseActivity2

/**
 * Told when waddle's rewarded ad has loaded; the ad is shown later, when the user asks for a hint,
 * so nothing more happens here.
 */
class WaddleRewardCallback : BaseActivity2.RewardReadyListener {
    override fun onReady() {
    }
}
