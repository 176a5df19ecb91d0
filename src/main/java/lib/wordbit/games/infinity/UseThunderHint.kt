package lib.wordbit.games.infinity

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope
import lib.page.core.SharedPreferenceManager

/**
 * 썬더볼트 힌트를 사용합니다.
 */
internal suspend fun useThunderHint(
    view: FeverCustomGridView,
    i: Int,
    hintMap: HashMap<String, List<Pair<Int, Int>>>,
    maybeRect: List<Pair<Int, Int>>,
    action: suspend CoroutineScope.(Rect) -> Unit
) {
    val previous = SharedPreferenceManager.getInt("THUNDER_HINT", 0)
    val prev = previous - 1
    // A stored count of 0 stops here with no hint shown; 3 becomes 2, then the hint runs.
    if (prev < 0) {
        return
    }
    SharedPreferenceManager.putInt2("THUNDER_HINT", previous - 1)
    view.performThunderboltHint(i, hintMap, maybeRect, action)
}
