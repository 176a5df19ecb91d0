/*
 * Reward-ad ready listener whose onReady callback takes no action when called.
 */
package lib.wordbit.games

import lib.page.core.BaseActivity2

class InitGame1RewardReadyListener : BaseActivity2.RewardReadyListener {
    override fun onReady() {
    }
}
