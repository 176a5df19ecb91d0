/*
 * Writes 0 under SHOW_NEW_SEASON_BANNER_UNTIL with a synchronous commit that finishes before run
 * returns.
 */
package lib.wordbit.userdelivery

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager

internal class MemoDeliverySeasonBannerReset3 {
    suspend fun run() {
        SharedPreferenceManager.getPrefs().edit(commit = true) {
            putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)
        }
    }
}
