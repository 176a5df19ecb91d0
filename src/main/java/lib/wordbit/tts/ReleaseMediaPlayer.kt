/*
 * Tears down the shared TtsMediator.MediaPlayerTtsPlayer.mediaPlayer in the order stop, reset,
 * release, then clears the field.
 */
package lib.wordbit.tts

import java.util.concurrent.CancellationException

internal class ReleaseMediaPlayer {
    // Each step ignores its own failure; only cancellation is passed on.
    fun release() {
        try {
            // Stop is called only while playing, and the field is read again at each step instead
            // of being captured once.
            if (TtsMediator.MediaPlayerTtsPlayer.mediaPlayer?.isPlaying == true) {
                TtsMediator.MediaPlayerTtsPlayer.mediaPlayer?.stop()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
        }
        try {
            TtsMediator.MediaPlayerTtsPlayer.mediaPlayer?.reset()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
        }
        try {
            TtsMediator.MediaPlayerTtsPlayer.mediaPlayer?.release()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
        }
        // The field is cleared even if every step above failed, so a broken player is not reused.
        TtsMediator.MediaPlayerTtsPlayer.mediaPlayer = null
    }
}
