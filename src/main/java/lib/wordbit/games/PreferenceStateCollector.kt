/*
 * Turns each emitted shared preferences snapshot into view model state. It reads the difficulty,
 * the four sound and vibration switches and the expanded flag, then copies them into the state
 * flow in one update.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PreferenceStateCollector(private val viewModel: lib.wordbit.games.CrosswordGamePauseViewModel): FlowCollector<SharedPreferences> {
    override suspend fun emit(value: SharedPreferences) {
        loadSettings(value)
    }

    suspend fun loadSettings(prefs: SharedPreferences) {
        // A missing CROSS_DIFF falls back to EASY. A stored name that is not a Difficulty constant
        // makes valueOf throw IllegalArgumentException.
        val diff = prefs.getString("CROSS_DIFF", null) ?: "EASY"
        val difficulty = AlphaCrossActivity.Difficulty.valueOf(diff)
        // Defaults of true match FeatureToggle, so a switch that was never written reads as on.
        val bgm = prefs.getBoolean("BGM_ENABLED", true)
        val effectSound = prefs.getBoolean("EFFECT_SOUND_ENABLED", true)
        val vibration = prefs.getBoolean("EFFECT_VIBRATION", true)
        val tts = prefs.getBoolean("TTS_ENABLED", true)
        val isFeatureExpanded = prefs.getBoolean("FEATURE_EXPANDED", true)

        // One update sets all six fields together, so collectors never see a half-applied settings
        // change.
        viewModel.mutableStateFlow.update { state ->
            state.copy(
                bgmEnabled = bgm,
                effectSoundEnabled = effectSound,
                vibrationEnabled = vibration,
                ttsEnabled = tts,
                difficulty = difficulty,
                isFeatureExpanded = isFeatureExpanded,
            )
        }
    }
}
