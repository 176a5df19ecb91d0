/*
 * Resets the activity's progress: the maximum becomes the number of keys in itemByWord, correct
 * answers restart at zero, and the watch field shows, e.g., "0/12".
 */
package lib.wordbit.games

internal class CrossPuzzleCounter(
    private val activity: AlphaCrossInfinityActivity,
    private val infinity: CrossWordGeneratorInfinity,
) {
    fun execute() {
        val size = infinity.itemByWord.keys.size
        activity.maxCount = size
        activity.correctCount = 0
        activity.binding.watchField.text = "${activity.correctCount}/$size"
    }
}
