/*
 * Runs the reward handler's fail step for the given activity and handler.
 */
package lib.wordbit.games

class RewardFailAction(
  private val activity: AlphaCrossInfinityActivity,
  private val handler: RewardHandler,
) {
  fun execute() = RewardHandler.applyFail(activity, handler)
}
