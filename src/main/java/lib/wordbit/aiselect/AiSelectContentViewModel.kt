/*
 * Holds the state of an AI selection screen: the text input, the current item from
 * WordBitItemManager, and one-shot close events. The screen collects these events to dismiss
 * itself, with or without a chosen string.
 */
package lib.wordbit.aiselect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3

class AiSelectContentViewModel : ViewModel() {

    init {
        // Runs before the property initializers below, so the manager is prepared before
        // currentItem() is read.
        WordBitItemManager.prepare()
    }

    // UI 상태
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    private val _item = MutableStateFlow<Item3>(WordBitItemManager.currentItem())
    val item: StateFlow<Item3> = _item

    // 이벤트
    private val _events = MutableSharedFlow<UiEvent>()
    /**
     * There is no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    val events: SharedFlow<UiEvent> = _events

    // --------- 사용자 액션 ---------

    fun onTextChange(newText: String) {
        _uiState.update { it.copy(text = newText) }
    }

    fun onClickCancel() = viewModelScope.launch {
        _events.emit(UiEvent.Close(confirmed = false))
    }

    fun onClickItem(item: String?) = viewModelScope.launch {
        _events.emit(UiEvent.Close(confirmed = true, item))
    }

}
