/*
 * Reusable pointer input handler that consumes every pointer event it receives.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler

val instance = PointerInputEventHandler {
    awaitPointerEventScope { consumePointerEvents() }
}
