/*
 * Sets the stored new-season banner deadline to zero and writes it synchronously with commit.
 */
package lib.wordbit.delivery.others

import lib.page.core.SharedPreferenceManager

fun clearNewSeasonBannerUntil() {
    val sharedPreferences = SharedPreferenceManager.getPrefs()
    val editor = sharedPreferences.edit()
    editor.putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0)
    editor.commit()
}
