/*
 * Fetches the documents of each slot in docsBySlot for the given date, running one concurrent task
 * per slot.
 */
package lib.page.core.briefing

import kotlinx.coroutines.async

internal suspend fun fetchManifestBodies(
    scope: kotlinx.coroutines.CoroutineScope,
    docsBySlot: Map<String, List<BriefingRepository.ManifestEntry>>,
    date: String
): List<Pair<String, Map<String, com.google.firebase.firestore.DocumentSnapshot>>> {
    val tasks = docsBySlot.map { (slot, slotDocs) -> scope.async { fetchSlotDocsById(date, slot, slotDocs) } }
    // Slot results that fail or are null are dropped.
    return tasks.mapNotNull { runCatching { it.await() }.getOrNull() }
}
