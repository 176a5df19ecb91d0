/*
 * Each value set on speechRate or pitch is saved at once under the companion keys. TtsMediator's
 * speak reads those keys back and divides by DEFAULT_VALUE, so 150 becomes a rate of 1.5. Closing
 * goes out as a one-off effect, not as state.
 */
package lib.wordbit.setting.tts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.slider.LabelFormatter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.tts.QueueMode
import lib.wordbit.tts.TtsMediator
import java.util.Locale

/**
 * The voice speed and pitch of the device's speech engine, kept in the preferences in the
 * binding's slider units (speed 10..600, pitch 25..400, 100 = normal). The sliders
 * work only while the device engine is the chosen voice (state.isNormal); the play button speaks
 * the app's sample sentence, reset goes back to normal.
 */
class TtsSettingViewModel(private val getTtsSampleText: GetTtsSampleTextUseCase) : ViewModel() {

    data class State(val isNormal: Boolean)

    sealed interface SideEffect {
        object Close : SideEffect
    }

    /**
     * isNormal is true when the stored default isn't the web voice.
     */
    private val _state = MutableStateFlow(State(!SettingDataManager.isDefaultWebTts()))
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Each starts from its stored value, or from 100 when none is stored.
     */
    val speechRate = MutableStateFlow(SharedPreferenceManager.getPrefs().getFloat(SPEECH_RATE_KEY, DEFAULT_VALUE))
    val pitch = MutableStateFlow(SharedPreferenceManager.getPrefs().getFloat(PITCH_KEY, DEFAULT_VALUE))

    /**
     * Shows a slider value as a multiple of normal: 150 gives "1.5x". Locale.ENGLISH keeps the
     * decimal point a dot.
     */
    val labelFormatter = LabelFormatter { value -> String.format(Locale.ENGLISH, "%.1fx", value / DEFAULT_VALUE) }

    /**
     * Buffered, so a Close sent while nothing collects waits for the next collector without
     * suspending the sender.
     */
    private val _effect = Channel<SideEffect>(Channel.BUFFERED)
    val effect = _effect.receiveAsFlow()

    init {
        // drop(1) skips each flow's starting value, so only later changes are written. Resetting
        // to 100 when the value is already 100 writes nothing, since a StateFlow ignores equal
        // values.
        speechRate.drop(1).onEach { SharedPreferenceManager.getPrefs().edit().putFloat(SPEECH_RATE_KEY, it).apply() }.launchIn(viewModelScope)
        pitch.drop(1).onEach { SharedPreferenceManager.getPrefs().edit().putFloat(PITCH_KEY, it).apply() }.launchIn(viewModelScope)
    }

    fun onClickClose() {
        viewModelScope.launch { _effect.send(SideEffect.Close) }
    }

    fun onClickPlayTts() {
        // FLUSH replaces anything already speaking with the sample sentence.
        TtsMediator.instance.playTts(
            BaseApplication2.getAppContext(), getTtsSampleText.getSampleText(),
            AppManager.instance.constants.ttsLanguage, QueueMode.FLUSH, "tts_setting"
        )
    }

    fun onClickReset() {
        speechRate.value = DEFAULT_VALUE
        pitch.value = DEFAULT_VALUE
    }

    companion object {
        const val SPEECH_RATE_KEY = "key_tts_speech_rate"
        const val PITCH_KEY = "key_tts_pitch"
        const val DEFAULT_VALUE = 100f
    }
}
