/*
 * Pairs one date's metadata with its slot documents, or returns null when no metadata exists for
 * idx.
 */
package lib.page.core.briefing

internal suspend fun dateSlotsFor(
    idx: Int,
    limit: Int
): Pair<BriefingRepository.DateMeta, List<Pair<String, com.google.firebase.firestore.DocumentSnapshot?>>>? {
    val d = BriefingRepository.fetchDateMeta(idx) ?: return null
    val slots = d.slots
    // The slot list comes from the metadata itself.
    val snaps = BriefingRepository.fetchDateSlots(d.date, slots, limit)
    return d to snaps
}
