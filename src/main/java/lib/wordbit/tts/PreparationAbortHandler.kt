/*
 * Cleanup for an aborted preparation: only the first caller to flip the shared flag resets the
 * player and clears its listeners, leaving it unreleased.
 */
package lib.wordbit.tts

import android.media.MediaPlayer
import java.util.concurrent.atomic.AtomicBoolean

internal class PreparationAbortHandler(
    private val completed: AtomicBoolean,
    private val player: MediaPlayer
) : (Throwable?) -> Unit {
    override fun invoke(abortError: Throwable?) {
        if (completed.compareAndSet(false, true).not()) return
        runCatching { player.reset() }
        TtsMediator.MediaPlayerTtsPlayer.run { player.clearPlayerListeners() }
    }
}
