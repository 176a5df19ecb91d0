/*
 * Forwards MediaPlayer's prepared callback to TtsMediator.MediaPlayerTtsPlayer.onStopComplete,
 * passing the flag, player and continuation given at construction.
 */
package lib.wordbit.tts

import android.media.MediaPlayer
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean

internal class PreparationCompletionListener(
    private val completed: AtomicBoolean,
    private val player: MediaPlayer,
    private val continuation: CancellableContinuation<Unit>
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        TtsMediator.MediaPlayerTtsPlayer.onStopComplete(completed, player, continuation)
    }
}
