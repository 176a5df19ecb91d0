/*
 * Fetches, in parallel, each date's metadata with its slot documents for indices from until
 * toExclusive, passing limit to every lookup.
 */
package lib.page.core.briefing

import kotlinx.coroutines.async

internal suspend fun collectPerDate(
    scope: kotlinx.coroutines.CoroutineScope,
    from: Int,
    toExclusive: Int,
    limit: Int
): List<Pair<BriefingRepository.DateMeta, List<Pair<String, com.google.firebase.firestore.DocumentSnapshot?>>>> {
    // 각 date(main) + 그 date 의 모든 slot(sub) 을 parallel.
    val tasks = (from until toExclusive).map { idx -> scope.async { dateSlotsFor(idx, limit) } }
    // Dates that fail or have no metadata are dropped.
    return tasks.mapNotNull { runCatching { it.await() }.getOrNull() }
}
