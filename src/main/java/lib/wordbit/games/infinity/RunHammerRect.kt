package lib.wordbit.games.infinity

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope

/**
 * 해머 힌트 영역이 있으면 그 영역으로 힌트 애니메이션을 실행합니다.
 */
internal suspend fun CoroutineScope.runHammerRect(
    savedRect: Rect?,
    action: suspend CoroutineScope.(Rect) -> Unit
): Unit? {
    // With no saved rect the action is skipped and null is returned, so the caller can tell
    // whether it ran.
    val rect = savedRect ?: return null
    action(rect)
    return Unit
}
