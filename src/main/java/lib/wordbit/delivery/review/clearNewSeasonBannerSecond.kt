package lib.wordbit.delivery.review

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager

/**
 * Sets SHOW_NEW_SEASON_BANNER_UNTIL to 0 through a synchronous commit rather than apply, so it is
 * stored on return.
 */
suspend fun clearNewSeasonBannerSecond() {
                SharedPreferenceManager.getPrefs().edit(commit = true) { putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L) }
}
