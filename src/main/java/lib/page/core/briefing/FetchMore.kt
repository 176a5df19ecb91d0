/*
 * Loads the next page from the shared repository state and derives hasMoreRemote from its finished
 * flag after the fetch.
 */
package lib.page.core.briefing

import android.util.Log
import lib.page.core.util.CLog

/** 다음 페이지 fetch — limit 만큼 추가 로드. */
suspend fun fetchMore(): BriefingData? {
    // Once finished, returns an empty page with hasMoreRemote false and sends no query.
    if (BriefingRepository.isFinished()) {
        Log.i(
            "BriefingRepository",
            "fetchMore SKIP — 이미 종료됨(reason=${BriefingRepository.endReason})",
        )
        return BriefingData(hasMoreRemote = false)
    }
    // Cache-only mode is widened to cache-then-server for later pages.
    if (BriefingRepository.readMode == BriefingRepository.ReadMode.CACHE_ONLY) BriefingRepository.readMode = BriefingRepository.ReadMode.CACHE_THEN_SERVER
    return try {
        // A non-positive limit means no cap; for example, 0 becomes Int.MAX_VALUE.
        val newItems = BriefingRepository.fetchPage(if (BriefingRepository.pageLimit() > 0) BriefingRepository.pageLimit() else Int.MAX_VALUE)
        Log.i(
            "BriefingRepository",
            "fetchMore DONE count=${newItems.size} hasMore=${!BriefingRepository.isFinished()} endReason=${if (BriefingRepository.isFinished()) BriefingRepository.endReason else BriefingRepository.EndReason.NONE} categories=${BriefingRepository.categories()}",
        )
        BriefingData(
            items = newItems,
            hasMoreRemote = !BriefingRepository.isFinished(),
        )
    } catch (e: Exception) {
        // Errors set the end reason to ERROR and return null, which differs from returning an
        // empty page.
        BriefingRepository.endReason = BriefingRepository.EndReason.ERROR
        CLog.e("BriefingRepository", "fetchMore error: ${e.message}")
        null
    }
}
