/*
 * Reads the effect sound setting, which is on when never stored.
 */
package lib.wordbit.games.commonmistakes

import android.content.SharedPreferences

suspend fun readEffectSoundEnabled(preferences: SharedPreferences): Boolean {
    return preferences.getBoolean("EFFECT_SOUND_ENABLED", true)
}
