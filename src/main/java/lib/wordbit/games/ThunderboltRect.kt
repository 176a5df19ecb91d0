/*
 * Calls the block with the scope and a new empty Rect.
 */
package lib.wordbit.games

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope

suspend fun thunderboltRect(
    scope: CoroutineScope,
    block: suspend (CoroutineScope, Rect) -> Unit
) {
    block(scope, Rect())
}
