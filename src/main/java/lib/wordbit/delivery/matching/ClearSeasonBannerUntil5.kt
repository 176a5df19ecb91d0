/*
 * Stores zero under the SHOW_NEW_SEASON_BANNER_UNTIL key and commits it synchronously before
 * returning.
 */
package lib.wordbit.delivery.matching

import lib.page.core.SharedPreferenceManager

suspend fun clearSeasonBannerUntil5() {
    val prefs = SharedPreferenceManager.getPrefs()
    val editor = prefs.edit()

    editor.putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)

    editor.commit()
}
