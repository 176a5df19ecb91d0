package lib.wordbit.games.infinity

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.wordbit.games.EditBackgroundViewModel

/**
 * The infinite word search pause menu: sound, effect, pronunciation and vibration switches and the
 * background image; its buttons go to the host through the dialog's listener.
 */
class InfinityGamePauseViewModel : ViewModel() {

    enum class Feature { BGM, EffectSound, TTS, Vibration }

    sealed class Event {
        object Close : Event()
        object GoToHome : Event()
        object ReplayTutorial : Event()
        object ChangeLevel : Event()
        object SelectImages : Event()
        object ShowResetConfirm : Event()
        object ShowLeaderBoard : Event()
        data class Restart(val isSettingChanged: Boolean) : Event()
    }

    data class State(
        val bgmEnabled: Boolean = true,
        val effectSoundEnabled: Boolean = true,
        val effectVibration: Boolean = true,
        val ttsEnabled: Boolean = true,
        val imageType: EditBackgroundViewModel.BackgroundImage = EditBackgroundViewModel.BackgroundImage.Default,
        val featureExpanded: Boolean = true,
    ) {
        val isBgmOn: Boolean get() = bgmEnabled
        val isEffectSoundOn: Boolean get() = effectSoundEnabled
        val isVibrationOn: Boolean get() = effectVibration
        val isTtsOn: Boolean get() = ttsEnabled
        val isSoundAndVibrationExpanded: Boolean get() = featureExpanded
        val backgroundImage: EditBackgroundViewModel.BackgroundImage get() = imageType
    }

    internal val mutableStateFlow = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = mutableStateFlow.asStateFlow()

    internal val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()

    private var collecting = false

    /** Starts following the settings; a second call does nothing. */
    fun initialize() {
        if (collecting) return
        collecting = true
        viewModelScope.launch {
            callbackFlow {
                val prefs = SharedPreferenceManager.getPrefs()
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, _ -> trySend(p) }
                prefs.registerOnSharedPreferenceChangeListener(listener)
                trySend(prefs)
                awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
            }.collect(PreferenceStateCollector<Unit>(this@InfinityGamePauseViewModel))
        }
    }

    fun onToggleFeature(feature: Feature) = toggleFeature(feature)

    fun onToggleSoundAndVibration(currentlyExpanded: Boolean) {
        SharedPreferenceManager.putBoolean2("FEATURE_EXPANDED", !currentlyExpanded)
    }

    fun onClickBackgroundImageType(imageType: EditBackgroundViewModel.BackgroundImage) {
        viewModelScope.launch { applyBackgroundImageType(imageType, this@InfinityGamePauseViewModel) }
    }
}
