package lib.wordbit.games.infinity

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope
import lib.page.core.SharedPreferenceManager

/**
 * 해머 힌트를 사용합니다.
 */
internal suspend fun useHammerHint(
    view: FeverCustomGridView,
    fromNotifier: Boolean,
    i: Int,
    pairs: List<Pair<Int, Int>>,
    color: Int,
    x: Int,
    y: Int,
    action: suspend CoroutineScope.(Rect) -> Unit
) {
    if (fromNotifier) {
        val previous = SharedPreferenceManager.getInt("HAMMER_HINT", 0)
        val prevHint = previous - 1
        // A stored count of 0 is never written below 0.
        if (prevHint >= 0)
            SharedPreferenceManager.putInt2("HAMMER_HINT", prevHint)
    }
    // first() throws if pairs is empty.
    view.performHammerHint(i, pairs.first(), color, x, y, action)
}
