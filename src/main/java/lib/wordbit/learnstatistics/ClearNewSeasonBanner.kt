/*
 * Commits synchronously and stores zero as the new-season banner's show-until value in shared
 * preferences.
 */
package lib.wordbit.learnstatistics

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager

fun clearNewSeasonBanner() {
    val prefs = SharedPreferenceManager.getPrefs()
    prefs.edit(commit = true) {
        putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)  // 배너 표시 기한을 0으로 초기화
    }
}
