package lib.wordbit.games.infinity

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope

/**
 * 빈 Rect 로 썬더볼트 힌트 애니메이션을 실행합니다.
 */
internal suspend fun CoroutineScope.runThunderboltRect(
    action: suspend CoroutineScope.(Rect) -> Unit
) {
    // The action gets a new empty Rect, not a tile area.
    action(Rect())
}
