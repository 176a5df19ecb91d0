/*
 * Runs the block with the scope and rect only when rect is non-null; otherwise it returns null.
 */
package lib.wordbit.games

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope

suspend fun runHintWithRect(
    scope: CoroutineScope,
    rect: Rect?,
    block: suspend (CoroutineScope, Rect) -> Unit
): Unit? {
    if (rect == null) return null
    return block(scope, rect)
}
