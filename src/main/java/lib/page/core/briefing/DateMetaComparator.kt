/*
 * Compares only the metadata's day index and ignores the second element, so pairs with equal days
 * tie.
 */
package lib.page.core.briefing

/** (DateMeta, …) 쌍을 DateMeta.dayIndex 오름차순으로 정렬. */
internal class DateMetaComparator : Comparator<Pair<BriefingRepository.DateMeta, Any?>> {
    override fun compare(a: Pair<BriefingRepository.DateMeta, Any?>, b: Pair<BriefingRepository.DateMeta, Any?>) =
        compareValues(a.first.dayIndex, b.first.dayIndex)
}
