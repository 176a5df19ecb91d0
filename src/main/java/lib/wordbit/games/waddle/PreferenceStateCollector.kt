/*
 * Maps each preferences snapshot it receives onto the view model's state. It reads four flags and
 * the expanded flag, each true when absent, plus the stored background type and a JSON list of
 * image URIs. It then writes them in one update call, leaving the other state fields as they were.
 */
package lib.wordbit.games.waddle

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import lib.wordbit.games.EditBackgroundViewModel

internal class PreferenceStateCollector<T>(private val viewModel: WaddlePauseViewModel) : FlowCollector<SharedPreferences> {
    override suspend fun emit(value: SharedPreferences) {
        val prefs = value
        val bgmEnabled = prefs.getBoolean("BGM_ENABLED", true)
        val soundEnabled = prefs.getBoolean("EFFECT_SOUND_ENABLED", true)
        val vibrationEnabled = prefs.getBoolean("EFFECT_VIBRATION", true)
        val hintEnabled = prefs.getBoolean("WADDLE_SHOW_HINT", true)
        // A missing value falls back to Default; a stored name with no matching enum constant
        // makes valueOf throw.
        val imageType = prefs.getString(
            "WADDLE_BACKGROUND_IMAGE_TYPE",
            EditBackgroundViewModel.BackgroundImage.Default.name
        )
            ?.let { EditBackgroundViewModel.BackgroundImage.valueOf(it) }
            ?: EditBackgroundViewModel.BackgroundImage.Default
        val soundAndVibrationExpanded = prefs.getBoolean("FEATURE_EXPANDED", true)
        // Gson returns null for null input, so a missing entry becomes an empty list.
        val imageUris = prefs
            .getString("WADDLE_BACKGROUND_IMAGE_URIS", null)
            .let { Gson().fromJson<ArrayList<String>>(it, object : TypeToken<ArrayList<String>>() {}.type) } ?: ArrayList()

        // Any non-empty URI list overrides the stored type: type Default with ["x"] still yields
        // Custom.
        viewModel._state.update {
            it.copy(
                bgmEnabled = bgmEnabled,
                soundEnabled = soundEnabled,
                vibrationEnabled = vibrationEnabled,
                hintEnabled = hintEnabled,
                backgroundImage = if (imageUris.isNotEmpty()) EditBackgroundViewModel.BackgroundImage.Custom else imageType,
                soundAndVibrationExpanded = soundAndVibrationExpanded
            )
        }
    }
}
