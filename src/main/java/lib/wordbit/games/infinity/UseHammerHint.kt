package lib.wordbit.games.infinity

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope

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
) = lib.wordbit.games.useHammerHint(fromNotifier, view, i, pairs, color, x, y, action)
