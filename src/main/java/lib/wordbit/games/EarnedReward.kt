/*
 * Hands this reward event to the given activity's rewardEarned method, with the event itself as
 * argument.
 */
package lib.wordbit.games

import lib.wordbit.games.popup.WordSearchAddInfoActivity

suspend fun WordSearchAddInfoActivity.RewardEvent.earnedReward(
    activity: AlphaCrossReviewInfinityActivity,
) {
    activity.rewardEarned(this)
}
