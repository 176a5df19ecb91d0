/*
 * Spends one stored thunder hint and, only if one was available, starts the thunderbolt hint on
 * the grid view.
 */
package lib.wordbit.games.infinity

import kotlinx.coroutines.CoroutineScope

import lib.page.core.SharedPreferenceManager

suspend fun CoroutineScope.useThunderHint(
    view: InfinityCustomGridView,
    startIdx: Int,
    alphabetIndices: HashMap<String, MutableList<Pair<Int,Pair<Int,Int>>>>,
    howToPlay: List<Pair<Int, Char>?>?,
    callback: (ix: Int, iy: Int, word: List<Char>) -> Unit,
) {
    // 번개 개수 감소
    val newThunderCount = SharedPreferenceManager.getInt("THUNDER_HINT", 0) - 1
    // With a stored count of zero or none, the result is -1, so the hint is skipped and nothing is
    // saved.
    if (newThunderCount < 0) return
    SharedPreferenceManager.putInt("THUNDER_HINT", newThunderCount)

    // 번개 Hint 진행
    view.thunderboltHintEntry(startIdx, alphabetIndices, howToPlay, callback)
}
