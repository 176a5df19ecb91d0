package lib.wordbit.games.infinity

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope

/**
 * 썬더볼트 힌트를 사용합니다.
 */
internal suspend fun useThunderHint(
    view: FeverCustomGridView,
    i: Int,
    hintMap: HashMap<String, List<Pair<Int, Int>>>,
    maybeRect: List<Pair<Int, Int>>,
    action: suspend CoroutineScope.(Rect) -> Unit
) = lib.wordbit.games.useThunderHint(view, i, hintMap, maybeRect, action)
