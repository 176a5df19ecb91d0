package lib.wordbit.games.commonmistakes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lib.wordbit.games.EditBackgroundViewModel

/**
 * The common mistakes pause menu: sound, effect, vibration and pronunciation switches, the
 * background image, tutorial replay, reset and going home.
 */
class CommonMistakesPauseViewModel : ViewModel() {

    enum class Feature { BGM, EffectSound, TTS, Vibration }

    sealed class Event {
        object Close : Event()
        object GoToHome : Event()
        object ReplayTutorial : Event()
        object Restart : Event()
        object ShowResetConfirm : Event()
        object SelectImages : Event()
    }

    data class State(
        val isBgmEnabled: Boolean = true,
        val isEffectSoundEnabled: Boolean = true,
        val isVibrationEnabled: Boolean = true,
        val isSoundAndVibrationEnabled: Boolean = true,
        val backgroundImage: EditBackgroundViewModel.BackgroundImage = EditBackgroundViewModel.BackgroundImage.Default,
        val isPronunciationEnabled: Boolean = true,
    )

    internal val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    internal val _event = Channel<Event>(Channel.BUFFERED)
    val event: Flow<Event> = _event.receiveAsFlow()

    init {
        viewModelScope.launch {
            callbackFlow { observePreferenceChanges() }.collect(PreferenceCollector(this@CommonMistakesPauseViewModel))
        }
    }

    private fun send(event: Event) {
        viewModelScope.launch { _event.send(event) }
    }

    fun onClickClose() = send(Event.Close)
    fun onClickGoToHome() = send(Event.GoToHome)
    fun onClickReplayTutorial() = send(Event.ReplayTutorial)
    fun onClickResetLevel() = send(Event.ShowResetConfirm)

    fun onToggleFeature(feature: Feature) {
        viewModelScope.launch { toggleFeature(feature) }
    }

    fun onToggleSoundAndVibration(currentlyExpanded: Boolean) {
        viewModelScope.launch { toggleSoundAndVibration(currentlyExpanded) }
    }

    fun onClickBackgroundImageType(backgroundImage: EditBackgroundViewModel.BackgroundImage) {
        viewModelScope.launch { applyBackgroundImageType(backgroundImage) }
    }
}
