/*
 * Defers earned-reward handling for the given activity and listener to
 * AlphaCrossActivityOnExtendEvent1.handleEarnedReward when run.
 */
package lib.wordbit.games

internal class AlphaCrossEarnedRewardTask(
    private val activity: AlphaCrossActivity,
    private val listener: AlphaCrossActivityOnExtendEvent1
) {
    suspend fun run() {
        AlphaCrossActivityOnExtendEvent1.handleEarnedReward(activity, listener)
    }
}
