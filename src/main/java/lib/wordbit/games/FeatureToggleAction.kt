/*
 * Flips one game setting in shared preferences, chosen by the Feature value: background music,
 * effect sound or vibration. Each branch reads the current flag with a default of true, writes its
 * negation and commits it. The music and vibration branches also log an analytics event carrying
 * the new value, while the effect sound branch logs nothing.
 */
package lib.wordbit.games

import android.os.Bundle
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.games.GameSettingsViewModel.Feature

internal fun FeatureToggleAction(it: Feature) {
    val prefs = SharedPreferenceManager.getPrefs()
    when (it) {
        Feature.BGM -> {
            // A missing key counts as enabled, so the first toggle turns the setting off.
            val state = prefs.getBoolean("BGM_ENABLED", true)
            prefs.edit().apply {
                putBoolean("BGM_ENABLED", !state)
                // commit() blocks until the write finishes, unlike apply().
                commit()
            }
            val param = Bundle().apply {
                putBoolean("enabled", !state)
            }
            EventLogger.sendEventLog("game_main_settings_bgm_enable", param)
        }
        Feature.EffectSound -> {
            val state = prefs.getBoolean("EFFECT_SOUND_ENABLED", true)
            prefs.edit().apply {
                putBoolean("EFFECT_SOUND_ENABLED", !state)
                commit()
            }
        }
        Feature.Vibration -> {
            val state = prefs.getBoolean("EFFECT_VIBRATION", true)
            prefs.edit().apply {
                putBoolean("EFFECT_VIBRATION", !state)
                commit()
            }
            val param = Bundle().apply {
                putBoolean("enabled", !state)
            }
            EventLogger.sendEventLog(
                "game_main_settings_vibration_enable",
                param
            )
        }
    }
}
