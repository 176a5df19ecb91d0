/*
 * Keeps the review stage dialog's choice of Skip or Stop in a StateFlow. The dialog's one-time
 * Close and Confirm events go through a buffered channel that is read as a flow.
 */
package lib.wordbit.games.infinity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Asks whether to skip the review stage (Skip) or to leave it (Stop); the argument "type" names
 * which.
 */
class ReviewStageConfirmViewModel(handle: SavedStateHandle) : ViewModel() {

    enum class Type { Skip, Stop }

    sealed class Event {
        object Close : Event()
        object Confirm : Event()
    }

    data class State(val type: Type = Type.Skip) {
        fun withType(type: Type) = copy(type = type)
    }

    internal val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Each event goes to a single collector. The buffer holds events sent while nothing collects,
     * so a click is not lost before the screen starts collecting.
     */
    private val _event = Channel<Event>(Channel.BUFFERED)
    val event: Flow<Event> = _event.receiveAsFlow()

    init {
        // When the argument is present, it is handed to handleTypeSelected in a coroutine.
        // Otherwise the state keeps its default, Skip.
        handle.get<String>("type")?.let { viewModelScope.launch { handleTypeSelected(it) } }
    }

    fun onClickCancel() {
        viewModelScope.launch { _event.send(Event.Close) }
    }

    fun onClickConfirm() {
        viewModelScope.launch {
            // Both events are sent from one coroutine, so the collector always receives Confirm
            // before Close.
            _event.send(Event.Confirm)
            _event.send(Event.Close)
        }
    }
}
