/*
 * Turns the close click into a one-shot Dismiss event. The event passes through a channel exposed
 * as a flow, so each event reaches a single collector once.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class GameNoInternetViewModel: ViewModel() {
    private val eventChannel = Channel<Event>()
    val eventChannelFlow: Flow<Event> = eventChannel.receiveAsFlow()

    sealed class Event {
        object Dismiss: Event()
    }

    fun onClickClose(){
        // On this unbuffered channel, send suspends until the fragment collects. The launch in
        // viewModelScope is cancelled if the view model is cleared first.
        viewModelScope.launch(Dispatchers.Main) {
            eventChannel.send(Event.Dismiss)
        }
    }

}
