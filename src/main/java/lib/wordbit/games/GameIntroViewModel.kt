/*
 * Turns button and animation callbacks into one-shot events that the intro and hint-reward
 * collectors act on.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class GameIntroViewModel : ViewModel() {

    sealed class Event {
        data class Close(val shouldShowResult: Boolean): Event()
        object ShowAd : Event()
    }

    /**
     * This is a rendezvous channel: each send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<Event>()
    val eventChannelFlow: Flow<Event> = eventChannel.receiveAsFlow()

    fun onClickClose() {
        viewModelScope.launch(Dispatchers.Default) {
            // Close always carries true here.
            eventChannel.send(Event.Close(true))
        }
    }

    fun onClickShowAd() {
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(Event.ShowAd)
        }
    }

    /**
     * The end of the animation sends the same ShowAd event as the button.
     */
    fun onLottieAnimationEnd() {
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(Event.ShowAd)
        }
    }
}
