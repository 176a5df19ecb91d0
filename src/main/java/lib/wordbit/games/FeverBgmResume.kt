/*
 * Restarts the activity's media player when it is not playing and background music is enabled,
 * which it is by default.
 */
package lib.wordbit.games

import lib.page.core.SharedPreferenceManager

internal class FeverBgmResume(private val activity: AlphaCrossInfinityActivity) {
    fun resume() {
        val isEnabled = SharedPreferenceManager.getPrefs()
            .getBoolean("BGM_ENABLED", true)
        
        if (isEnabled) {
            runCatching {
                // With a null player the check yields null, not false, so start is skipped.
                if (activity.mediaPlayer?.isPlaying == false) {
                    activity.mediaPlayer?.start()
                }
            }
        }
    }
}
