/*
 * Reward-ready listener whose onReady callback takes no action.
 */
package lib.wordbit.games.waddle

import lib.page.core.BaseActivity2

internal class WaddleRewardReadyListener : BaseActivity2.RewardReadyListener {
    override fun onReady() {}
}
