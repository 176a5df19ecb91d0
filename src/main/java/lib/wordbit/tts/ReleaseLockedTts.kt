/*
 * Shuts down the text-to-speech engines held by the primary and secondary holders. It then clears
 * both holders, so later code finds no engine.
 */
package lib.wordbit.tts

import kotlinx.coroutines.CoroutineScope

internal class ReleaseLockedTts(private val scope: CoroutineScope) {
    fun release() {
        val primaryTts = TtsMediator.NativeTtsPlayer.run { primaryHolder?.tts }
        val secondaryTts = TtsMediator.NativeTtsPlayer.run { secondaryHolder?.tts }
        // A shared engine is shut down only once.
        if (primaryTts != null && secondaryTts == primaryTts) {
            scope.runCatching { primaryTts.shutdown() }
        } else {
            // Each shutdown is wrapped on its own, so a failing secondary shutdown cannot skip the
            // primary shutdown or the holder reset.
            scope.runCatching { secondaryTts?.shutdown() }
            scope.runCatching { primaryTts?.shutdown() }
        }

        TtsMediator.NativeTtsPlayer.run { primaryHolder = null }
        TtsMediator.NativeTtsPlayer.run { secondaryHolder = null }
    }
}
