/*
 * Flips one on/off setting in shared preferences and logs the new value. Each feature has its own
 * boolean key, and a missing key counts as true, so the first toggle turns the feature off. The
 * write uses commit, so the value is stored before the event is logged, and preference change
 * listeners are notified.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import android.os.Bundle
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger

internal class FeatureToggle(private val feature: lib.wordbit.games.CrosswordGamePauseViewModel.Feature) {
    operator fun invoke() {
        val prefs: SharedPreferences = SharedPreferenceManager.getPrefs()
        // Each of the four branches repeats the same steps with a different key and event name:
        // read, invert, commit, then log.
        when (feature) {
            lib.wordbit.games.CrosswordGamePauseViewModel.Feature.BGM -> {
                val bgm = prefs.getBoolean("BGM_ENABLED", true)
                val editor = prefs.edit()
                editor.putBoolean("BGM_ENABLED", !bgm)
                // commit writes synchronously on the calling thread and returns a success flag,
                // which is ignored here.
                editor.commit()

                val bundle = Bundle()
                // The bundle carries the value just written, not the old one. For example, a
                // stored true logs enabled=false.
                bundle.putBoolean("enabled", !bgm)
                EventLogger.sendEventLog("game_main_settings_bgm_enable", bundle)
            }
            lib.wordbit.games.CrosswordGamePauseViewModel.Feature.EffectSound -> {
                val effectSound = prefs.getBoolean("EFFECT_SOUND_ENABLED", true)
                val editor = prefs.edit()
                editor.putBoolean("EFFECT_SOUND_ENABLED", !effectSound)
                editor.commit()

                val bundle = Bundle()
                bundle.putBoolean("enabled", !effectSound)
                EventLogger.sendEventLog("game_main_settings_effect_enable", bundle)
            }
            lib.wordbit.games.CrosswordGamePauseViewModel.Feature.Vibration -> {
                // Vibration uses the EFFECT_VIBRATION key, the same key PreferenceStateCollector
                // reads.
                val vibration = prefs.getBoolean("EFFECT_VIBRATION", true)
                val editor = prefs.edit()
                editor.putBoolean("EFFECT_VIBRATION", !vibration)
                editor.commit()

                val bundle = Bundle()
                bundle.putBoolean("enabled", !vibration)
                EventLogger.sendEventLog("game_main_settings_vibration_enable", bundle)
            }
            lib.wordbit.games.CrosswordGamePauseViewModel.Feature.TTS -> {
                val tts = prefs.getBoolean("TTS_ENABLED", true)
                val editor = prefs.edit()
                editor.putBoolean("TTS_ENABLED", !tts)
                editor.commit()

                val bundle = Bundle()
                bundle.putBoolean("enabled", !tts)
                EventLogger.sendEventLog("game_main_settings_tts_enable", bundle)
            }
        }
    }
}
