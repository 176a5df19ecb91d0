package lib.wordbit.aichatbot.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Swallows every pointer event so nothing underneath receives it
suspend fun AwaitPointerEventScope.consumePointerEvents(): Nothing {
    // Never returns; the loop ends only when this coroutine is cancelled.
    while (true) {
        awaitPointerEvent().changes.forEach { it.consume() }
    }
}
