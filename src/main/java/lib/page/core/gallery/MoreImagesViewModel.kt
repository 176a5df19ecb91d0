/*
 * Turns clicks on an image-selection screen into one-off side effects: each click handler launches
 * a coroutine that sends a SideEffect into a channel, and the UI collects them through sideEffect.
 */
package lib.page.core.gallery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MoreImagesViewModel : ViewModel() {
    /**
     * A default Channel has no buffer, so each send waits until a collector receives it, and
     * receiveAsFlow gives each value to only one collector.
     */
    private val _sideEffect = Channel<SideEffect>()
    val sideEffect: Flow<SideEffect> = _sideEffect.receiveAsFlow()

    fun onClickSelectMore() {
        viewModelScope.launch(Dispatchers.Default) {
            _sideEffect.send(SideEffect.SelectMoreImages)
        }
    }

    fun onClickClose() {
        viewModelScope.launch(Dispatchers.Default) {
            _sideEffect.send(SideEffect.Dismiss)
        }
    }

    fun onClickChangePermission() {
        viewModelScope.launch(Dispatchers.Default) {
            _sideEffect.send(SideEffect.ChangePermission)
        }
    }

    sealed class SideEffect {
        object SelectMoreImages : SideEffect()
        object Dismiss : SideEffect()
        object ChangePermission : SideEffect()
    }
}
