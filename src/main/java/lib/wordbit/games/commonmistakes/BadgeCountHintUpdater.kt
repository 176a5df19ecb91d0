/*
 * Shows the given count as text on the activity's hint badge.
 */
package lib.wordbit.games.commonmistakes

suspend fun updateHintBadgeCount(activity: CommonMistakesActivity, badgeCount: Int) {
    activity.binding.hint.badgeText = badgeCount.toString()
}
