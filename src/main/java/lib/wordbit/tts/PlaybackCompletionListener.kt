/*
 * Forwards MediaPlayer's completion callback to
 * TtsMediator.MediaPlayerTtsPlayer.onPlaybackComplete, passing the flag, continuation and player
 * given at construction rather than the callback's own argument.
 */
package lib.wordbit.tts

import android.media.MediaPlayer
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean

internal class PlaybackCompletionListener(
    private val completed: AtomicBoolean,
    private val continuation: CancellableContinuation<Unit>,
    private val player: MediaPlayer
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        TtsMediator.MediaPlayerTtsPlayer.onPlaybackComplete(completed, continuation, player)
    }
}
