package lib.page.core.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.io.Serializable

/**
 * The photos paged through full screen. A page's item is selectable when selected is not null and
 * it is editable; a tap flips it in place and tells the screen with "click"; "back" closes it.
 */
class PagingViewModel : ViewModel() {

    data class PagingItem(
        val url: String,
        var selected: Boolean? = null,
        val editable: Boolean = true,
    ) : Serializable

    private val _galleryItems = MutableLiveData<MutableList<PagingItem>>(mutableListOf())
    val galleryItems: LiveData<MutableList<PagingItem>> = _galleryItems

    private val _stateFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val stateFlow: SharedFlow<String> = _stateFlow

    fun initItems(items: List<PagingItem>) {
        _galleryItems.value = items.toMutableList()
    }

    fun onClickSelect(item: PagingItem) {
        val selected = item.selected ?: return
        if (!item.editable) return
        item.selected = !selected
        _stateFlow.tryEmit("click")
    }

    fun onClickBack() {
        _stateFlow.tryEmit("back")
    }
}
