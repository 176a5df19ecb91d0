package lib.wordbit.learnstatistics

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager

/**
 * 새 시즌 배너 표시 기한 플래그를 비운다.
 */
internal fun clearNewSeasonBannerFlag() {
    // commit = true writes synchronously and blocks the calling thread until saved.
    SharedPreferenceManager.get().edit(commit = true) {
        putLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0L)
    }
}
