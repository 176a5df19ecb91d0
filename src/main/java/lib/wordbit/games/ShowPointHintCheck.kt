package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Reads the results on the main thread until every entry is true or the scope is cancelled.
suspend fun CoroutineScope.showPointHintCheck(results: Array<Boolean>) {
    // Stops on the first pass where every entry is true; an empty array returns at once.
    while (isActive) {
        val isAllTrue = withContext(Dispatchers.Main) {
            results
        }.all { it }
        if (isAllTrue) break
    }
}
