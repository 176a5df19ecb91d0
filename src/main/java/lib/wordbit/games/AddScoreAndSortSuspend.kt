/*
 * Declares a suspending extension on AlphaCrossActivity whose body performs no work.
 */
package lib.wordbit.games

internal suspend fun AlphaCrossActivity.addScoreAndSortSuspend() {
}
