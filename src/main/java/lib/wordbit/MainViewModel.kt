/*
 * Publishes the current study mode, resolved by AppManager, as a one-shot event stream; one fetch
 * starts when the view model is created.
 */
package lib.wordbit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MainViewModel : ViewModel() {
    private val _getStudyModeEventChannel = Channel<String>()
    val getStudyModeEventFlow: Flow<String> = _getStudyModeEventChannel.receiveAsFlow()
    private val _getStudyModeEventMutex = Mutex(false)

    init {
        fetchStudyMode()
    }

    fun fetchStudyMode() {
        viewModelScope.launch(context = Dispatchers.Default) {
            // The mutex lets one fetch send at a time. On this rendezvous channel each send
            // suspends until a collector takes the value, so later fetches wait their turn.
            _getStudyModeEventMutex.withLock {
                _getStudyModeEventChannel.send(AppManager.resolveCurrentTab())
            }
        }
    }
}
