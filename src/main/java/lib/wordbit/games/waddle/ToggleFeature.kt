/*
 * Flips one stored on/off setting picked by the feature type, then logs the new value. Each branch
 * reads the current flag (absent counts as true) and commits its inverse synchronously. It then
 * sends a bundle whose "enabled" key holds the value just written. The keys match those
 * PreferenceStateCollector reads, so listeners observe the change after the commit.
 */
package lib.wordbit.games.waddle

import android.os.Bundle
import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger

internal suspend fun toggleFeature(type: WaddlePauseViewModel.Feature) {
    val prefs = SharedPreferenceManager.getPrefs()

    when(type) {
        WaddlePauseViewModel.Feature.BGM -> {
            val enabled = prefs.getBoolean("BGM_ENABLED", true)
            // A missing BGM_ENABLED reads as true, so the first toggle stores false and logs
            // enabled=false.
            prefs.edit(commit = true) { putBoolean("BGM_ENABLED", !enabled) }

            val bundle = Bundle()
            bundle.putBoolean("enabled", !enabled)
            EventLogger.sendEventLog("game_waddle_settings_bgm_enable", bundle)
        }
        WaddlePauseViewModel.Feature.EffectSound -> {
            val enabled = prefs.getBoolean("EFFECT_SOUND_ENABLED", true)
            prefs.edit(commit = true) { putBoolean("EFFECT_SOUND_ENABLED", !enabled) }

            val bundle = Bundle()
            bundle.putBoolean("enabled", !enabled)
            EventLogger.sendEventLog("game_waddle_settings_effect_enable", bundle)
        }
        WaddlePauseViewModel.Feature.Vibration -> {
            // This key lacks the _ENABLED suffix; it must stay equal to the one
            // PreferenceStateCollector reads.
            val enabled = prefs.getBoolean("EFFECT_VIBRATION", true)
            prefs.edit(commit = true) { putBoolean("EFFECT_VIBRATION", !enabled) }

            val bundle = Bundle()
            bundle.putBoolean("enabled", !enabled)
            EventLogger.sendEventLog("game_waddle_settings_vibration_enable", bundle)
        }
        WaddlePauseViewModel.Feature.Hint -> {
            val enabled = prefs.getBoolean("WADDLE_SHOW_HINT", true)
            prefs.edit(commit = true) { putBoolean("WADDLE_SHOW_HINT", !enabled) }

            val bundle = Bundle()
            bundle.putBoolean("enabled", !enabled)
            EventLogger.sendEventLog("game_waddle_settings_hint_enable", bundle)
        }
    }
}
