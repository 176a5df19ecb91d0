package lib.wordbit.games

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * withContext still switches to Main and throws if the caller is already cancelled.
 */
private suspend fun AlphaCrossInfinityActivity.addScoreAndSortSuspend() {
    // The block has no work of its own.
    withContext(Dispatchers.Main) {
    }
}
