/*
 * Queries one date slot and tags each returned document with the slot name.
 */
package lib.page.core.briefing

import kotlinx.coroutines.sync.withPermit

internal suspend fun fetchDateSlotDocs(
    date: String,
    slot: String,
    limit: Int
): List<Pair<String, com.google.firebase.firestore.DocumentSnapshot?>> {
    // A shared semaphore permit bounds how many queries run at once.
    BriefingRepository.semaphore().withPermit {
        val snaps = BriefingRepository.queryManifestSlot(date, slot, null, fetchLimit = limit)
        return snaps.map { slot to it }
    }
}
