/*
 * Marks the new season as played, first clearing the navigate-to-new-season flag if it is set.
 */
package lib.wordbit.games

import lib.page.core.SharedPreferenceManager

internal object AlphaCrossNewSeasonPrefs {

    suspend fun update() {
        if (SharedPreferenceManager.getBoolean("NAVIGATE_TO_NEW_SEASON", false)) {
            SharedPreferenceManager.putBoolean2("NAVIGATE_TO_NEW_SEASON", false)
        }
        SharedPreferenceManager.putBoolean2("HAS_PLAYED_NEW_SEASON_BEFORE", true)
    }
}
