package lib.wordbit.tts

import android.content.Context
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Speaks each string in [items] one after another, waiting [gapMillisecond]
 * after each one. The first item flushes any current speech; the rest queue on top.
 * Cancelling the surrounding coroutine stops the remaining items.
 */
internal suspend fun speakEachItem(
    items: List<String>,
    context: Context,
    language: TTSLanguage.Language,
    gapMillisecond: Long,
) {
    // Iterates a copy, so changes to the caller's list during speech are not seen.
    for ((index, item) in items.toList().withIndex()) {
        // Stop if the coroutine was cancelled.
        if (!currentCoroutineContext().isActive) return

        val queueMode = if (index == 0) QueueMode.FLUSH else QueueMode.ADD
        TtsMediator.playTtsInternal(context, item, language, queueMode)

        // A zero or negative gap skips the pause; delay ends early on cancellation.
        if (gapMillisecond > 0L) delay(gapMillisecond)
    }
}
