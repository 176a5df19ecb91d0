/*
 * Holds the countdown shown when a crossword game offers to continue, and turns the Confirm and
 * Cancel clicks into one-shot events. The UI reads seconds from stateFlow, writes them with
 * setCurrentSecond and restores the defaults with resetState. It collects eventChannelFlow to
 * react to the clicks.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CrosswordGameContinueViewModel : ViewModel() {
    sealed class Event {
        object Confirm : Event()
        object Cancel : Event()
    }

    /**
     * currentSecond defaults to maxSecond, so State() starts a full countdown: 10 of 10 seconds.
     */
    data class State(
        val maxSecond: Int = 10,
        val currentSecond: Int = maxSecond
    )

    private val mutableStateFlow: MutableStateFlow<State> = MutableStateFlow(State())
    /**
     * This is a rendezvous channel with no buffer, so each send waits until a collector takes the
     * event. receiveAsFlow gives each event to one collector only.
     */
    private val eventChannel: Channel<Event> = Channel()

    val stateFlow: StateFlow<State> = mutableStateFlow.asStateFlow()
    val eventChannelFlow: Flow<Event> = eventChannel.receiveAsFlow()

    fun setCurrentSecond(currentSecond: Int) {
        mutableStateFlow.update { it.copy(currentSecond = currentSecond) }
    }

    fun resetState() {
        // This replaces the whole state, so a custom maxSecond is lost as well.
        mutableStateFlow.update { State() }
    }

    fun onClickConfirm() {
        // The send runs in viewModelScope because it can suspend until the UI collects. If the
        // ViewModel is cleared first, the pending send is cancelled.
        viewModelScope.launch(Dispatchers.Default) { eventChannel.send(Event.Confirm) }
    }

    fun onClickCancel() {
        viewModelScope.launch(Dispatchers.Default) { eventChannel.send(Event.Cancel) }
    }
}
