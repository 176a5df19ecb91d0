package lib.wordbit.userdelivery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository

/**
 * The user's memos of one type (goal, wish, todo, note): the few delivered on the memo screen, or
 * the whole list; adding, editing, deleting and marking them done go to the memo store.
 */
class UserContentViewModel(val repository: UserRepository) : ViewModel() {

    enum class UIState { STATE_DELIVERY, STATE_ALL_LIST, STATE_LIST }

    sealed class FlowEvent {
        data class UIStateEvent(val uiState: UIState) : FlowEvent()
        data class ClickEvent(val content: UserContent) : FlowEvent()
        data class EditEvent(val userContent: UserContent) : FlowEvent()
    }

    var type: String = "goal"
    var isEditMode = false
    var uiState = UIState.STATE_LIST
        private set

    val userItem = MutableLiveData<List<UserContent>>()

    private val _flowEvent = MutableSharedFlow<FlowEvent>(extraBufferCapacity = 16)
    val flowEvent: SharedFlow<FlowEvent> = _flowEvent

    private fun setState(state: UIState) {
        uiState = state
        _flowEvent.tryEmit(FlowEvent.UIStateEvent(state))
    }

    /** Every memo of the type in the given order: the whole list, or the plain list. */
    fun loadItems(type: String, all: Boolean, order: UserRepository.ORDER) {
        this.type = type
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) { repository.getUserContents(type, order) }
            setState(if (all) UIState.STATE_ALL_LIST else UIState.STATE_LIST)
            userItem.value = list
        }
    }

    /** The memos delivered now: as many memos still in use as the user set, picked at random. */
    fun loadDeliveryItems(type: String) {
        this.type = type
        viewModelScope.launch {
            val count = SharedPreferenceManager.getInt(
                MyMemoDeliverySettingActivity.keyMyDeliveryCount,
                MyMemoDeliverySettingActivity.myDeliveryCountDefault
            )
            val list = withContext(Dispatchers.IO) {
                repository.getUserContents(type, usedOnly = true).shuffled().take(count)
            }
            setState(UIState.STATE_DELIVERY)
            userItem.value = list
        }
    }

    /** The delivered memos again, read back from the store in the given order of ids. */
    fun refreshDeliveryItem(orders: List<Int>) {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) { orders.mapNotNull { repository.getUserContent(it) } }
            userItem.value = list
        }
    }

    suspend fun getAllItemCount(type: String): Int = withContext(Dispatchers.IO) { repository.fetchCount(type) }

    fun updateList(list: List<UserContent>?) {
        userItem.value = list ?: emptyList()
    }

    /** Saves the delivered memos as checked on the memo screen. */
    fun updateListCheck(list: List<UserContent>) {
        viewModelScope.launch(Dispatchers.IO) { list.forEach { repository.updateUserContent(it) } }
    }

    fun insertUserContent(content: UserContent): Long = repository.insertUserContent(content)

    fun updateUserContent(content: UserContent) {
        viewModelScope.launch(Dispatchers.IO) { repository.updateUserContent(content) }
    }

    fun onDeleteItem(content: UserContent) {
        viewModelScope.launch(Dispatchers.IO) { repository.deleteUserContent(content) }
        userItem.value = userItem.value?.filter { it.order != content.order }
    }

    /** Deletes every memo in the list. */
    fun deleteAllItem() {
        val list = userItem.value ?: return
        viewModelScope.launch(Dispatchers.IO) { repository.deleteUserContents(list) }
        userItem.value = emptyList()
    }

    /** A todo is checked off or back on; saved at once unless the memo screen saves it later. */
    fun onUpdateUse(content: UserContent, save: Boolean) {
        content.isUsed = !content.isUsed
        if (save) viewModelScope.launch(Dispatchers.IO) { repository.updateUserContent(content) }
    }

    fun onItemClick(content: UserContent) {
        _flowEvent.tryEmit(FlowEvent.ClickEvent(content))
    }

    fun onEditItem(content: UserContent) {
        _flowEvent.tryEmit(FlowEvent.EditEvent(content))
    }
}
