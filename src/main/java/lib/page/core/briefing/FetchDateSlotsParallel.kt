/*
 * Runs one query per slot concurrently and merges all the documents in slot-list order.
 */
package lib.page.core.briefing

import kotlinx.coroutines.async

internal suspend fun fetchDateSlotsParallel(
    scope: kotlinx.coroutines.CoroutineScope,
    slots: List<String>,
    date: String,
    limit: Int
): List<Pair<String, com.google.firebase.firestore.DocumentSnapshot?>> {
    val deferreds = slots.map { slot ->
        scope.async { fetchDateSlotDocs(date, slot, limit) }
    }
    // A slot whose query fails contributes an empty list.
    return deferreds.flatMap { runCatching { it.await() }.getOrDefault(emptyList()) }
}
