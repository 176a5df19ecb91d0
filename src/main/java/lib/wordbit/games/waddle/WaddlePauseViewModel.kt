/*
 * Backs the waddle pause menu with a switch-state flow and a one-shot event stream. On creation it
 * listens to SharedPreferences through a callbackFlow. That flow emits the preferences object once
 * at start and again after every change, and each emission goes to a PreferenceStateCollector
 * built with this view model. Button clicks either queue an Event for the screen to act on or
 * launch toggleFeature, toggleSoundAndVibration or clickBackgroundImageType in viewModelScope, so
 * the caller never waits.
 */
package lib.wordbit.games.waddle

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
 * The waddle pause menu: sound, effect, vibration and hint switches, the background image, level
 * change and reset, tutorial and home.
 */
class WaddlePauseViewModel : ViewModel() {

    enum class Feature { BGM, EffectSound, Vibration, Hint }

    sealed class Event {
        object Close : Event()
        object GoToHome : Event()
        object ReplayTutorial : Event()
        object ChangeLevel : Event()
        object SelectImages : Event()
        object ShowResetConfirm : Event()
        object Restart : Event()
    }

    /**
     * Every switch starts on and the sound section starts expanded until preferences are read; the
     * isXxx getters return the same values as the constructor fields under a second name.
     */
    data class State(
        val bgmEnabled: Boolean = true,
        val soundEnabled: Boolean = true,
        val vibrationEnabled: Boolean = true,
        val hintEnabled: Boolean = true,
        val backgroundImage: EditBackgroundViewModel.BackgroundImage = EditBackgroundViewModel.BackgroundImage.Default,
        val soundAndVibrationExpanded: Boolean = true,
    ) {
        val isBgmOn: Boolean get() = bgmEnabled
        val isEffectSoundOn: Boolean get() = soundEnabled
        val isVibrationOn: Boolean get() = vibrationEnabled
        val isHintOn: Boolean get() = hintEnabled
        val isSoundSectionExpanded: Boolean get() = soundAndVibrationExpanded
    }

    /**
     * Internal rather than private, so code elsewhere in this module can write the state that the
     * screen reads through state.
     */
    internal val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * A buffered channel holds events sent while no collector is active, and receiveAsFlow hands
     * each event to only one collector, so a click is handled once and not replayed.
     */
    internal val _event = Channel<Event>(Channel.BUFFERED)
    val event: Flow<Event> = _event.receiveAsFlow()

    init {
        viewModelScope.launch {
            // The first trySend fills the state from the current preferences before any change
            // occurs. awaitClose keeps the flow open and unregisters the listener when
            // viewModelScope is cancelled. The lambda also keeps a strong reference to the
            // listener, which SharedPreferences does not hold itself.
            callbackFlow {
                val prefs = SharedPreferenceManager.getPrefs()
                // The changed key is ignored and the whole preferences object is sent, so any
                // change leads to a full re-read.
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, _ -> trySend(p) }
                prefs.registerOnSharedPreferenceChangeListener(listener)
                trySend(prefs)
                awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
            }.collect(PreferenceStateCollector<Unit>(this@WaddlePauseViewModel))
        }
    }

    private fun send(event: Event) {
        // Launching lets the click handler return at once even if the channel buffer is full.
        viewModelScope.launch { _event.send(event) }
    }

    fun onClickClose() = send(Event.Close)
    fun onClickGoToHome() = send(Event.GoToHome)
    fun onClickReplayTutorial() = send(Event.ReplayTutorial)
    fun onClickChangeLevel() = send(Event.ChangeLevel)
    fun onClickResetLevel() = send(Event.ShowResetConfirm)
    fun onClickSelectImages() = send(Event.SelectImages)

    fun onToggleFeature(feature: Feature) {
        viewModelScope.launch { toggleFeature(feature) }
    }

    fun onToggleSoundAndVibration(currentlyExpanded: Boolean) {
        viewModelScope.launch { toggleSoundAndVibration(currentlyExpanded) }
    }

    fun onClickBackgroundImageType(image: EditBackgroundViewModel.BackgroundImage) {
        viewModelScope.launch { clickBackgroundImageType(image, this@WaddlePauseViewModel) }
    }
}
