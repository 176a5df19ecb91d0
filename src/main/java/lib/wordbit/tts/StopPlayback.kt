/*
 * Stops speech by cancelling the current job under the playback mutex, then stopping both players
 * while rethrowing only cancellation, and finally clearing state for the key read before locking.
 */
package lib.wordbit.tts

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

internal suspend fun stopPlayback() {
    val playingKey = TtsMediator.playbackState.value.playingKey
    TtsMediator.playbackMutex.withLock {
        TtsMediator.currentJob.cancel()
        // An already-completed job replaces the cancelled one, so the field never holds an active
        // job after this point.
        TtsMediator.currentJob = Job().apply { complete() }
    }

    try {
        TtsMediator.NativeTtsPlayer.stop()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // failures while stopping are ignored
    }
    try {
        TtsMediator.MediaPlayerTtsPlayer.stop()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // failures while stopping are ignored
    }
    TtsMediator.clearPlaybackIfMatches(playingKey)
}
