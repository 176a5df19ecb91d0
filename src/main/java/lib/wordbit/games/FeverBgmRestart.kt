package lib.wordbit.games

import lib.page.core.SharedPreferenceManager

/**
 * Restarts a stopped mediaPlayer when BGM_ENABLED is on (default true), and swallows any exception
 * the player throws.
 */
internal suspend fun AlphaCrossActivity.restartFeverBgm(){
    if (SharedPreferenceManager.getPrefs().getBoolean(
            "BGM_ENABLED",
            true
        )
    ) {
        runCatching {
            // A null player gives null, not false, so nothing starts.
            if (mediaPlayer?.isPlaying == false) {
                mediaPlayer?.start()
            }
        }
    }
}
