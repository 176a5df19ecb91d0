/*
 * Shows the given number as decimal text in the best-score field.
 */
package lib.wordbit.games

suspend fun updateBestScoreText(activity: AlphaCrossActivity, number: Int) {
    activity.binding.bestField.setText("$number")
}
