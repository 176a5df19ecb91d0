/*
 * Runs the reward handler's cancel step for the given handler and activity.
 */
package lib.wordbit.games

class RewardCancelAction(
      private val handler: RewardHandler,
      private val activity: AlphaCrossInfinityActivity,
) {
  fun execute() = RewardHandler.applyCancel(handler, activity)
}
