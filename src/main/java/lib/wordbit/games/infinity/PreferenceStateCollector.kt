/*
 * Maps each SharedPreferences snapshot onto the pause view model's state. It reads the sound,
 * vibration, TTS and feature-expanded flags (each defaulting to true), the saved image type and a
 * JSON list of custom image URIs, then writes them all in one state copy.
 */
package lib.wordbit.games.infinity

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import lib.wordbit.games.EditBackgroundViewModel

internal class PreferenceStateCollector<T>(
    private val model: InfinityGamePauseViewModel
) : FlowCollector<SharedPreferences> {
    override suspend fun emit(value: SharedPreferences) {
        applyPreferences(value)
    }

    private suspend fun applyPreferences(it: SharedPreferences) {
        val bgmEnabled = it.getBoolean("BGM_ENABLED", true)
        val effectSoundEnabled = it.getBoolean("EFFECT_SOUND_ENABLED", true)
        val effectVibration = it.getBoolean("EFFECT_VIBRATION", true)
        val ttsEnabled = it.getBoolean("TTS_ENABLED", true)
        val featureExpanded = it.getBoolean("FEATURE_EXPANDED", true)
        // The elvis fallback only covers a null string; a stored name that matches no enum
        // constant makes valueOf throw.
        val imageType = it.getString(
            "INFINITY_BACKGROUND_IMAGE_TYPE",
            EditBackgroundViewModel.BackgroundImage.Default.name
        )
            ?.let { type -> EditBackgroundViewModel.BackgroundImage.valueOf(type) }
            ?: EditBackgroundViewModel.BackgroundImage.Default

        // Gson returns null for a null JSON string, so a missing key gives an empty list; for
        // example, ["a","b"] gives two URIs.
        val backgroundUris =
            Gson().fromJson<ArrayList<String>>(
                it.getString("backgroundImageUris", null),
                BackgroundUrisType().type
            )
                ?: ArrayList()

        // update retries the copy if the state changes concurrently, so all fields are applied
        // together.
        model.mutableStateFlow.update { chunk ->
            chunk.copy(
                bgmEnabled = bgmEnabled,
                effectSoundEnabled = effectSoundEnabled,
                effectVibration = effectVibration,
                ttsEnabled = ttsEnabled,
                // Stored custom images take precedence over the saved image type
                imageType = when {
                    // For example, a saved type of Default with one stored URI still yields
                    // Custom.
                    backgroundUris.isNotEmpty() -> EditBackgroundViewModel.BackgroundImage.Custom
                    else -> imageType
                },
                featureExpanded = featureExpanded
            )
        }
    }
}
