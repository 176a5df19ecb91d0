package lib.page.core.briefing

/** 맵 항목을 key 알파벳 순으로 정렬. */
internal class MapEntryKeyComparator : Comparator<Map.Entry<String, Any?>> {
    /**
     * Compares UTF-16 code units, so uppercase ASCII keys sort before lowercase.
     */
    override fun compare(a: Map.Entry<String, Any?>, b: Map.Entry<String, Any?>) = compareValues(a.key, b.key)
}
