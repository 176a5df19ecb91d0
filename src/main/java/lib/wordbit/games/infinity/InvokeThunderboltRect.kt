package lib.wordbit.games.infinity

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes the thunderbolt callback with an empty rectangle.
 */
internal suspend fun InvokeThunderboltRect(
    target: CoroutineScope,
    onThunderbolt: suspend CoroutineScope.(Rect) -> Unit
) {
    // Always passes a new empty Rect rather than any cell's area.
    onThunderbolt.invoke(target, Rect())
}
