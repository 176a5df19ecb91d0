/*
 * Sends one-shot Dismiss events over a channel that the fragment reads as a flow. Cancel sends
 * Dismiss(false). Reset first calls UserDataManager.resetData() and then sends Dismiss(true).
 */
package lib.wordbit.games.commonmistakes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lib.wordbit.games.saves.UserDataManager

class CommonMistakesResetConfirmViewModel : ViewModel() {

    sealed class Event {
        data class Dismiss(val shouldRestart: Boolean) : Event()
    }
    /**
     * With a rendezvous channel, send suspends until a collector takes the event, so a click waits
     * until the fragment is collecting. receiveAsFlow gives each event to only one collector.
     */
    private val _event = Channel<Event>(Channel.RENDEZVOUS)
    val event: Flow<Event> = _event.receiveAsFlow()

    fun onClickCancel() {
        viewModelScope.launch(Dispatchers.Default) {
            _event.send(Event.Dismiss(false))
        }
    }

    fun onClickReset() {
        viewModelScope.launch(Dispatchers.Default) {
            // The reset finishes before the event is sent, so the restart never runs ahead of it.
            UserDataManager.resetData()
            _event.send(Event.Dismiss(true))
        }

    }
}
