/*
 * Runs the reward handler's earned-reward step for this activity and event.
 */
package lib.wordbit.games

import lib.wordbit.games.popup.WordSearchAddInfoActivity

class EarnedRewardAction(
  private val activity: AlphaCrossInfinityActivity,
  private val event: WordSearchAddInfoActivity.RewardEvent,
) {
  fun execute() = RewardHandler.applyEarnedReward(activity, event)
}
