/*
 * Private helper that asks the given activity to show its tutorial.
 */
package lib.wordbit.games.commonmistakes

private fun startTutorial(activity: CommonMistakesActivity) {
    activity.showTutorial()
}
