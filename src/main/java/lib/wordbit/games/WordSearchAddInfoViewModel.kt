/*
 * Turns clicks and the end of an animation into one-shot events that the view collects as a flow.
 * Close always carries false. The ad button and the animation end both emit ShowAd.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WordSearchAddInfoViewModel: ViewModel() {

    /**
     * This rendezvous channel suspends each send until a collector receives it, and each event
     * reaches only one collector.
     */
    private val eventChannel = Channel<Event>()
    internal val eventChannelFlow = eventChannel.receiveAsFlow()

    fun getEventChannelFlow(): Flow<Event> {
        return eventChannelFlow
    }


    fun onClickClose() {
        viewModelScope.launch(Dispatchers.Main) {
            eventChannel.send(Event.Close(false))
        }
    }

    fun onClickShowAd() {
        viewModelScope.launch(Dispatchers.Main) {
            eventChannel.send(Event.ShowAd)
        }
    }

    fun onLottieAnimationEnd() {
        viewModelScope.launch(Dispatchers.Main) {
            eventChannel.send(Event.ShowAd)
        }
    }

    sealed class Event {
        internal data class Close(val shouldShowResult: Boolean) : Event()
        internal object ShowAd : Event()
    }

}
