package lib.page.core.briefing

import kotlinx.coroutines.sync.withPermit

/**
 * `date/slot` 컬렉션의 문서를 최대 60건 조회해 문서 ID 로 매핑한다.
 * 조회 결과가 없으면 빈 맵.
 */
internal suspend fun fetchSlotDocsById(
    date: String,
    slot: String,
    entries: List<BriefingRepository.ManifestEntry>
): Pair<String, Map<String, com.google.firebase.firestore.DocumentSnapshot>>? {
    BriefingRepository.semaphore().withPermit {
        val ref = BriefingRepository.db.collection(BriefingRepository.manifestCollection())
            .document(date).collection(slot)
        // Reads at most 60 documents; entries only supplies expectedSize.
        val q = ref.limit(60)
        val snap = BriefingRepository.runQuery(q, expectedSize = entries.size)
        val snaps = snap?.documents ?: emptyList()
        // A null query result still yields the slot with an empty map.
        return slot to snaps.associateBy { d -> d.id }
    }
}
