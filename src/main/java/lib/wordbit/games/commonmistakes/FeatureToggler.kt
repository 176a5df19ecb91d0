/*
 * Flips one stored on/off setting for the chosen feature and logs its new value. Each branch reads
 * its boolean, treating a missing key as enabled, writes the inverse with a synchronous commit and
 * sends an analytics event whose bundle holds the new state under "enabled".
 */
package lib.wordbit.games.commonmistakes

import android.os.Bundle

import androidx.core.content.edit

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger

internal suspend fun toggleFeature(
    feature: CommonMistakesPauseViewModel.Feature,
) {
    val sharedPreferences = SharedPreferenceManager.getPrefs()

    when (feature) {
        CommonMistakesPauseViewModel.Feature.BGM -> {
            // A key never written reads as true, so the first toggle stores false and logs
            // enabled=false.
            val isEnabled = sharedPreferences.getBoolean("BGM_ENABLED", true)

            // commit = true writes synchronously, so the stored value already matches the logged
            // one when the event is sent.
            sharedPreferences.edit(commit = true) {
                putBoolean("BGM_ENABLED", !isEnabled)
            }

            val bundle = Bundle().apply {
                putBoolean("enabled", !isEnabled)
            }

            EventLogger.sendEventLog("game_waddle_settings_bgm_enable", bundle)
        }

        CommonMistakesPauseViewModel.Feature.EffectSound -> {
            val isEnabled = sharedPreferences.getBoolean("EFFECT_SOUND_ENABLED", true)

            sharedPreferences.edit(commit = true) {
                putBoolean("EFFECT_SOUND_ENABLED", !isEnabled)
            }

            val bundle = Bundle().apply {
                putBoolean("enabled", !isEnabled)
            }

            EventLogger.sendEventLog("game_waddle_settings_effect_enable", bundle)
        }

        CommonMistakesPauseViewModel.Feature.Vibration -> {
            val isEnabled = sharedPreferences.getBoolean("EFFECT_VIBRATION", true)

            sharedPreferences.edit(commit = true) {
                putBoolean("EFFECT_VIBRATION", !isEnabled)
            }

            val bundle = Bundle().apply {
                putBoolean("enabled", !isEnabled)
            }

            EventLogger.sendEventLog("game_waddle_settings_vibration_enable", bundle)
        }

        // TTS keeps its value under TTS_ENABLED, which PreferenceCollector does not read into the
        // pause state.
        CommonMistakesPauseViewModel.Feature.TTS -> {
            val isEnabled = sharedPreferences.getBoolean("TTS_ENABLED", true)
            sharedPreferences.edit(commit = true) {
                putBoolean("TTS_ENABLED", !isEnabled)
            }

            val bundle = Bundle().apply {
                putBoolean("enabled", !isEnabled)
            }

            EventLogger.sendEventLog("game_waddle_settings_hint_enable", bundle)
        }
    }
}
