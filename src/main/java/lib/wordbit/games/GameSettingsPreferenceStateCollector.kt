/*
 * Receives each preferences snapshot and copies the sound, vibration and profile photo values into
 * the view model's state. Missing flags default to true, and a missing photo URL becomes an empty
 * string.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class GameSettingsPreferenceStateCollector(
    private val model: GameSettingsViewModel,
) : FlowCollector<SharedPreferences> {
    override suspend fun emit(value: SharedPreferences) {
        val bgmEnabled = value.getBoolean("BGM_ENABLED", true)
        val efsEnabled = value.getBoolean("EFFECT_SOUND_ENABLED", true)
        val vibration = value.getBoolean("EFFECT_VIBRATION", true)
        val photoUrl = value.getString("PROFILE_PHOTO_URL", null) ?: ""
        // update retries the copy if another writer changed the state in the meantime.
        model.mutableStateFlow.update {
            it.copy(
                photoUrl = photoUrl,
                bgmEnabled = bgmEnabled,
                effectSoundEnabled = efsEnabled,
                vibrationEnabled = vibration,
            )
        }
    }
}
