package lib.wordbit.games.commonmistakes

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// Runs even when the calling scope is already being cancelled.
internal suspend fun CommonMistakesActivity.pauseCleanup() = withContext(NonCancellable) {
    // Suspensions inside onPauseInner won't throw CancellationException, even if the caller is
    // cancelled.
    onPauseInner()
}
