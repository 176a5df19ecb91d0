/*
 * Restarts background music only when the BGM_ENABLED preference allows it (true by default) and
 * the player is not already playing.
 */
package lib.wordbit.games

import lib.page.core.SharedPreferenceManager

suspend fun AlphaCrossReviewInfinityActivity.resumeBgmIfEnabled() {
    val bgmEnabled = SharedPreferenceManager.getPrefs()
        .getBoolean("BGM_ENABLED", true)
    if (!bgmEnabled) return

    // Any exception from the player is caught and dropped, so a failed start does not reach the
    // caller.
    runCatching {
        mediaPlayer?.let { player ->
            if (!player.isPlaying) player.start()
        }
    }
}
