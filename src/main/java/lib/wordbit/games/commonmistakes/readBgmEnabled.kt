/*
 * Reads the background music setting, which is on when never stored.
 */
package lib.wordbit.games.commonmistakes

import android.content.SharedPreferences

suspend fun readBgmEnabled(preferences: SharedPreferences): Boolean {
    return preferences.getBoolean("BGM_ENABLED", true)
}
