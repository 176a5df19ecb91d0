package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Re-reads the checks on the main thread until every one of them is true or the scope is cancelled.
private suspend fun CoroutineScope.waitForChecks(
    checks: Array<Boolean>,
) {
    while (isActive) {
        // withContext throws on cancellation, so the loop can end by exception as well as by
        // isActive.
        val allReady = withContext(Dispatchers.Main) { checks }.all { it }
        if (allReady) break
    }
}
