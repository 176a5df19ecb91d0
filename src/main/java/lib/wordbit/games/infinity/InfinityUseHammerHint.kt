/*
 * Optionally spends one stored hammer hint, then hands the first target position to the grid
 * view's hammer hint, which reports results through the callback.
 */
package lib.wordbit.games.infinity

import kotlinx.coroutines.CoroutineScope

import lib.page.core.SharedPreferenceManager

suspend fun CoroutineScope.useHammerHint(
    isConsumeHint: Boolean,
    view: InfinityCustomGridView,
    startIdx: Int,
    positions: List<Pair<Int, Int>>,
    i: Int,
    j: Int,
    columnCount: Int,
    callback: (ix: Int, iy: Int, word: List<Char>) -> Unit,
) {
    // 망치 개수 감소
    if (isConsumeHint) {
        val newHammerCount =
            SharedPreferenceManager.getInt("HAMMER_HINT", 0) - 1
        // Nothing is written when the count would drop below zero, yet the hint below still runs;
        // positions must be non-empty, since first() throws otherwise.
        if (newHammerCount >= 0) {
            SharedPreferenceManager.putInt("HAMMER_HINT", newHammerCount)
        }
    }
    // 첫 번째 위치로 힌트 진행
    view.hammerHintEntry(startIdx, positions.first(), i, j, columnCount, callback)
}
