/*
 * Delegates directly to the repository's slot manifest reader and adds no logic.
 */
package lib.page.core.briefing

internal suspend fun readManifestSharedDeferred(date: String, slot: String): List<BriefingRepository.ManifestEntry> {
    return BriefingRepository.readManifestSlot(date, slot)
}
