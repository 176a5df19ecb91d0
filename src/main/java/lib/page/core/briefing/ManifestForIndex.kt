/*
 * Tags the manifest loaded for idx with idx, or returns null when none loads.
 */
package lib.page.core.briefing

internal suspend fun manifestForIndex(
    idx: Int
): Pair<Int, Pair<BriefingRepository.DateMeta, List<BriefingRepository.ManifestEntry>>>? =
    BriefingRepository.loadManifestForDate(idx)?.let { idx to it }
