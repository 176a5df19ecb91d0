package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * The word search result, shared by the game screen (which loads it) and the result dialog
 * (which shows it, the rank gained and the buttons).
 */
class CrosswordGameResultViewModel : ViewModel() {

    enum class Button { Home, LeaderBoard, Retry, Share, Vocabularies }

    sealed class Event {
        object RetryGame : Event()
        object NavigateToHome : Event()
        object NavigateToLeaderBoard : Event()
        object ShareScreenShot : Event()
        object ShowVocabularies : Event()
    }

    data class State(
        val data: LCE<CrosswordGameResultDialogFragment.GameResult> = LCE.Loading,
        val isCapturing: Boolean = false,
    )

    internal val mutableState = MutableStateFlow(State())

    /** True while the result is being captured for sharing. */
    @Volatile
    var isCapturing: Boolean = false
    val state: StateFlow<State> = mutableState.asStateFlow()

    private val _resultFlow = MutableStateFlow<LCE<CrosswordGameResultDialogFragment.GameResult>>(LCE.Loading)
    val resultFlow: StateFlow<LCE<CrosswordGameResultDialogFragment.GameResult>> = _resultFlow.asStateFlow()

    internal val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventChannelFlow: Flow<Event> = eventChannel.receiveAsFlow()

    /** The words of the finished game: word -> (item id text, item, learn level). */
    val quizMap = ConcurrentHashMap<String, Triple<String, Any, Int>>()

    /** Follows [flow] (loading, then the result) into the result. */
    fun loadResultData(flow: Flow<LCE<CrosswordGameResultDialogFragment.GameResult>>) {
        viewModelScope.launch {
            flow.collect { lce ->
                _resultFlow.value = lce
                mutableState.update { it.copy(data = lce) }
            }
        }
    }

    /** The result again, with the rank it gained. */
    fun loadRank(lce: LCE<CrosswordGameResultDialogFragment.GameResult>) {
        _resultFlow.value = lce
        mutableState.update { it.copy(data = lce) }
    }

    fun setIsCapturing(capturing: Boolean) {
        isCapturing = capturing
        mutableState.update { it.copy(isCapturing = capturing) }
    }

    fun onClickRetryGame() {
        viewModelScope.launch { eventChannel.send(Event.RetryGame) }
    }

    fun onClick(button: Button) {
        viewModelScope.launch { clickButton(button) }
    }
}
