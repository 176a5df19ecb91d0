/*
 * Loads manifests for indices from until to in parallel, tagging each with its index.
 */
package lib.page.core.briefing

import kotlinx.coroutines.async

internal suspend fun collectManifested(
    scope: kotlinx.coroutines.CoroutineScope,
    from: Int,
    to: Int
): List<Pair<Int, Pair<BriefingRepository.DateMeta, List<BriefingRepository.ManifestEntry>>>> {
    val tasks = (from until to).map { i -> scope.async { manifestForIndex(i) } }
    // Results that throw on await or are null are skipped, and the remaining ones keep index
    // order.
    return tasks.mapNotNull { runCatching { it.await() }.getOrNull() }
}
