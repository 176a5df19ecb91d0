/*
 * Starts or pauses the activity's background music player based on the flag, and does nothing if
 * there is no player.
 */
package lib.wordbit.games.commonmistakes

import kotlinx.coroutines.CoroutineScope

suspend fun applyBgmPlayback(scope: CoroutineScope, activity: CommonMistakesActivity, enabled: Boolean) {
    // Exceptions from the player are caught and dropped.
    runCatching {
        if (enabled) {
            activity.mediaPlayer?.start()
        } else {
            activity.mediaPlayer?.pause()
        }
    }
}
