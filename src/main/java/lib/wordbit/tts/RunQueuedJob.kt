/*
 * Runs one queued playback step: it marks ttsId as the playback key, waits for enqueueJob, and
 * runs finalBlock only if still active. On every exit it clears playback only while this scope is
 * still the current job.
 */
package lib.wordbit.tts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock

internal suspend fun CoroutineScope.runQueuedJob(
    ttsId: String,
    enqueueJob: Job,
    finalBlock: suspend () -> Unit
) {
    var error: Throwable? = null
    try {
        TtsMediator.setPlaybackKeyForward(ttsId)
        // 前の Job が完全に終わるまで待つ
        enqueueJob.join()

        // join の間に親が cancel されていたら実行しない
        if (isActive) {
            finalBlock()
        }
    } catch (throwable: Throwable) {
        error = throwable
        throw throwable
    } finally {
        // 現在の Job が自分かどうかはロック中に判定し、解除はロックの外で行う
        val isMyJob = TtsMediator.getPlaybackMutex().withLock {
            // The identity compare lets a newer job that has become current keep its playback
            // state.
            TtsMediator.getCurrentJob() === this@runQueuedJob
        }
        if (isMyJob) {
            TtsMediator.clearPlaybackIfMatchesForward(ttsId)
        }
        if (error != null) {
            throw error
        }
    }
}
