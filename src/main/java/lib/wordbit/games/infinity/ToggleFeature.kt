/*
 * Flips one of four boolean sound, vibration and speech settings in shared preferences and logs an
 * analytics event. Each branch reads its flag with a default of true and commits the negation
 * synchronously. It then reports the new value under the key "enabled". Because the default is
 * true, an unset flag becomes false on the first toggle.
 */
package lib.wordbit.games.infinity

import android.os.Bundle
import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger

internal fun toggleFeature(model: InfinityGamePauseViewModel.Feature) {
    val pref = SharedPreferenceManager.getPrefs()
    when (model) {
        InfinityGamePauseViewModel.Feature.BGM -> {
            val enabled =  pref.getBoolean("BGM_ENABLED", true)
            pref.edit(commit = true) { putBoolean("BGM_ENABLED", !enabled) }
            // The logged value is the new state: for example, a BGM flag stored as true, or unset,
            // logs enabled=false.
            EventLogger.sendEventLog("game_infinite_settings_bgm_enable", Bundle().apply {
                putBoolean("enabled", !enabled)
            })
        }
        InfinityGamePauseViewModel.Feature.EffectSound -> {
            val enabled =  pref.getBoolean("EFFECT_SOUND_ENABLED", true)
            pref.edit(commit = true) { putBoolean("EFFECT_SOUND_ENABLED", !enabled) }
            EventLogger.sendEventLog("game_infinite_settings_effect_enable", Bundle().apply {
                putBoolean("enabled", !enabled)
            })
        }
        InfinityGamePauseViewModel.Feature.Vibration -> {
            val enabled =  pref.getBoolean("EFFECT_VIBRATION", true)
            pref.edit(commit = true) { putBoolean("EFFECT_VIBRATION", !enabled) }
            EventLogger.sendEventLog("game_infinite_settings_vibration_enable", Bundle().apply {
                putBoolean("enabled", !enabled)
            })
        }
        InfinityGamePauseViewModel.Feature.TTS -> {
            val enabled =  pref.getBoolean("TTS_ENABLED", true)
            pref.edit(commit = true) { putBoolean("TTS_ENABLED", !enabled) }
            EventLogger.sendEventLog("game_infinite_settings_tts_enable", Bundle().apply {
                putBoolean("enabled", !enabled)
            })
        }
    }
}
