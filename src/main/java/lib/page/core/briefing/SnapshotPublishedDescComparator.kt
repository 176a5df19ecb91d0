/*
 * The slot name never breaks ties.
 */
package lib.page.core.briefing

/** (slot, 문서) 쌍을 publishedAt(없으면 createdAt) 내림차순으로 정렬. */
internal class SnapshotPublishedDescComparator : Comparator<Pair<String, com.google.firebase.firestore.DocumentSnapshot>> {
    /**
     * The arguments are swapped to sort in descending order, and compareValues ranks null lowest,
     * so documents lacking both timestamps sort last.
     */
    override fun compare(
        a: Pair<String, com.google.firebase.firestore.DocumentSnapshot>,
        b: Pair<String, com.google.firebase.firestore.DocumentSnapshot>
    ) = compareValues(
        b.second.getTimestamp("publishedAt") ?: b.second.getTimestamp("createdAt"),
        a.second.getTimestamp("publishedAt") ?: a.second.getTimestamp("createdAt")
    )
}
