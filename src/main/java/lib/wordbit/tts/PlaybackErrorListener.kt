/*
 * Forwards a MediaPlayer error raised during playback to onPlaybackError, putting the what and
 * extra codes into an IllegalStateException message.
 */
package lib.wordbit.tts

import android.media.MediaPlayer
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean

internal class PlaybackErrorListener(
    private val completed: AtomicBoolean,
    private val player: MediaPlayer,
    private val continuation: CancellableContinuation<Unit>
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        TtsMediator.MediaPlayerTtsPlayer.onPlaybackError(
            completed = completed,
            player = player,
            continuation = continuation,
            exception = IllegalStateException("MediaPlayer onError during play what=$what extra=$extra")
        )
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener for the same failure.
        return true
    }
}
