/*
 * Cleanup for an aborted playback: only the caller that first flips the shared completed flag from
 * false to true goes on to stop and release the player.
 */
package lib.wordbit.tts

import android.media.MediaPlayer
import java.util.concurrent.atomic.AtomicBoolean

internal class PlaybackAbortHandler(
    private val completed: AtomicBoolean,
    private val player: MediaPlayer
) : (Throwable?) -> Unit {
    override fun invoke(abortError: Throwable?) {
        if (completed.compareAndSet(false, true).not()) return
        // A failed stop is swallowed so that the release below still runs.
        runCatching {
            if (player.isPlaying) {
                player.stop()
            }
        }
        TtsMediator.MediaPlayerTtsPlayer.releasePlayer(player)
    }
}
