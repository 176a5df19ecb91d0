/*
 * Spends one stored HAMMER_HINT when isHinted is true, never going below zero, then runs the
 * hammer hint on the first path cell.
 */
package lib.wordbit.games

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope
import lib.page.core.SharedPreferenceManager

suspend fun useHammerHint(
    isHinted: Boolean,
    view: CustomGridView,
    hintColor: Int,
    paths: List<Pair<Int, Int>>,
    color: Int,
    padding: Int,
    offsetY: Int,
    block: suspend (CoroutineScope, Rect) -> Unit
) {
    if (isHinted) {
        SharedPreferenceManager.getInt("HAMMER_HINT", 0).let { if (it >= 1) SharedPreferenceManager.putInt("HAMMER_HINT", it - 1) }
    }
    // paths.first() throws NoSuchElementException when paths is empty.
    view.performHammerHint(hintColor, paths.first(), color, padding, offsetY, block)
}
