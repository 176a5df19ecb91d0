/*
 * Works out from a stored flag whether this is the first tutorial close and sends the result to
 * the dialog as a one-shot event. A first close clears the flag and sets both hint counts to 3.
 */
package lib.wordbit.games.waddle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager

class WaddleTutorialViewModel : ViewModel() {

    sealed class Event {
        data class Close(val isFirst: Boolean) : Event()
    }

    private val _event = Channel<Event>(Channel.BUFFERED)
    val event = _event.receiveAsFlow()

    fun onClickClose() {
        viewModelScope.launch(Dispatchers.Default) {
            // A missing key defaults to true, so it counts as the first viewing.
            val isFirst = SharedPreferenceManager.getBoolean("SHOW_WADDLE_TUTORIAL", true)

            if (isFirst) {
                SharedPreferenceManager.putBoolean("SHOW_WADDLE_TUTORIAL", false)

                // 첫 번째인 경우, 힌트 사용 횟수 초기화
                SharedPreferenceManager.putInt("WADDLE_ERASER_HINT_COUNT", 3)
                SharedPreferenceManager.putInt("WADDLE_BULB_HINT_COUNT", 3)
            }

            _event.send(Event.Close(isFirst))
        }
    }

}
