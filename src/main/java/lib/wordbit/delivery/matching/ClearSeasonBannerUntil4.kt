/*
 * Writes zero under SHOW_NEW_SEASON_BANNER_UNTIL and commits it synchronously before returning.
 */
package lib.wordbit.delivery.matching

import lib.page.core.SharedPreferenceManager

suspend fun clearSeasonBannerUntil4() {
    val prefs = SharedPreferenceManager.getPrefs()
    val editor = prefs.edit()

    editor.putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)

    editor.commit()
}
