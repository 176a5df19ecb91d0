/*
 * Shows the given number as decimal text in the stage field.
 */
package lib.wordbit.games

suspend fun updateStageText(activity: AlphaCrossActivity, number: Int) {
    activity.binding.stageField.setText("$number")
}
