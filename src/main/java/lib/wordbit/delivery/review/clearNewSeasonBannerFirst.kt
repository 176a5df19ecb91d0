package lib.wordbit.delivery.review

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager

/**
 * Writes 0 to SHOW_NEW_SEASON_BANNER_UNTIL with commit = true, so the write finishes before this
 * returns.
 */
suspend fun clearNewSeasonBannerFirst() {
                    SharedPreferenceManager.getPrefs().edit(commit = true) { putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L) }
}
