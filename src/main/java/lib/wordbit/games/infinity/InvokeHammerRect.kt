package lib.wordbit.games.infinity

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes the hammer rectangle callback if the rectangle is non-null.
 */
internal suspend fun invokeHammerRect(
    target: CoroutineScope,
    hammerRect: Rect?,
    onHammerRect: suspend CoroutineScope.(Rect) -> Unit
) {
    // A null rectangle returns early, so the callback is never invoked.
    hammerRect ?: return
    onHammerRect.invoke(target, hammerRect)
}
