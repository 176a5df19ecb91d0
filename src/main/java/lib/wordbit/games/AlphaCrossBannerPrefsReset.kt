/*
 * Clears the new-season banner deadline by writing 0 under its key and committing synchronously.
 */
package lib.wordbit.games

import lib.page.core.SharedPreferenceManager

internal object AlphaCrossBannerPrefsReset {

    suspend fun clear() {
        val prefs = SharedPreferenceManager.getPrefs()
        prefs.edit().apply {
            putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)
            commit()
        }
    }
}
