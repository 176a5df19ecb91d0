/*
 * Adds five hammers and five thunders, adds a million to the total score, then shows the new
 * total.
 */
package lib.wordbit.games

suspend fun awardBonusScore(activity: AlphaCrossActivity) {
    activity.binding.hint.addHammers(5)
    activity.binding.longHint.addThunderCount(5)
    activity.totalScore += 1000000
    activity.binding.countField.setValue(activity.totalScore)
}
