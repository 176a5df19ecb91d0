/*
 * Maps each emitted SharedPreferences snapshot onto the pause view model's state, reading the
 * sound, vibration and panel flags and the background choice, with defaults for missing keys.
 */
package lib.wordbit.games.commonmistakes

import android.content.SharedPreferences

import com.google.gson.Gson

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import lib.wordbit.games.EditBackgroundViewModel

internal class PreferenceCollector(
    private val viewModel: CommonMistakesPauseViewModel,
) : FlowCollector<SharedPreferences> {
    override suspend fun emit(value: SharedPreferences) {
        val isBgmEnabled = value.getBoolean(
            "BGM_ENABLED",
            true,
        )

        val isEffectSoundEnabled = value.getBoolean(
            "EFFECT_SOUND_ENABLED",
            true,
        )

        val isVibrationEnabled = value.getBoolean(
            "EFFECT_VIBRATION",
            true,
        )

        val isFeatureExpanded = value.getBoolean(
            "FEATURE_EXPANDED",
            true,
        )

        // A stored name must match a BackgroundImage constant; valueOf throws
        // IllegalArgumentException for any other string.
        val backgroundImage = value.getString(
            "COMMON_MISTAKE_BACKGROUND_IMAGE_TYPE",
            "Default",
        )?.let {
            EditBackgroundViewModel.BackgroundImage.valueOf(it)
        } ?: EditBackgroundViewModel.BackgroundImage.Default

        val backgroundImageUrisJson = value.getString(
            "COMMON_MISTAKE_BACKGROUND_IMAGE_URIS",
            null,
        )

        // A missing key gives null JSON, which Gson returns as null, so the list falls back to
        // empty.
        val backgroundImageUris = Gson().fromJson<ArrayList<String>>(
            backgroundImageUrisJson,
            StringListTypeToken().type,
        ) ?: ArrayList()

        // Saved image URIs always mean a custom background.
        viewModel._state.update {
            // Arguments are positional, so their order must match the first parameters of the
            // state's copy function.
            it.copy(
                isBgmEnabled,
                isEffectSoundEnabled,
                isVibrationEnabled,
                isFeatureExpanded,
                if (backgroundImageUris.isNotEmpty()) {
                    // For example, stored type Default with URIs ["uri"] still yields Custom here.
                    EditBackgroundViewModel.BackgroundImage.Custom
                } else {
                    backgroundImage
                },
            )
        }
    }
}
