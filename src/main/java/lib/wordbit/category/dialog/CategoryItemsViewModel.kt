/*
 * A ViewModel for a dialog that lists one category's items. It reads a nullable category argument
 * from saved state, turns it into a title held in State, and builds a paged list with one header
 * item that it submits straight into the adapter. Row clicks and close clicks go out as one-shot
 * events through a buffered channel. Favorite and learn-level taps write through EditedDataManager
 * and then update changeRequestedAt, which rebuilds the whole paging pipeline so counts and flags
 * are read again.
 */
package lib.wordbit.category.dialog

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems

class CategoryItemsViewModel(
    private val resources: Resources,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(State())
    /**
     * BUFFERED lets send return at once until the buffer fills; receiveAsFlow delivers each event
     * to only one collector.
     */
    private val _event = Channel<Event>(Channel.BUFFERED)

    /**
     * Stays null until the "categoryType" key is set; WhileSubscribed keeps the upstream active
     * only while something collects it, and the init coroutines collect it for the life of
     * viewModelScope.
     */
    val categoryType = savedStateHandle
        .getStateFlow<CategoryType?>("categoryType", null)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    val state = _state.asStateFlow()
    val event = _event.receiveAsFlow()

    /**
     * Bound method references, so adapter callbacks run the click handlers below.
     */
    val adapter = CategoryItemAdapter(
        onClick = ::onClickItem,
        onClickLearnLevel = ::onClickLearnLevel,
        onClickFavorite = ::onClickFavorite
    )

    init {
        // collect category argument and update the title
        viewModelScope.launch(context = Dispatchers.Default) {
            // filterNotNull waits for the argument, and distinctUntilChanged skips recomputing the
            // title when an equal type is emitted again.
            categoryType
                .filterNotNull()
                .distinctUntilChanged()
                .collect { type ->
                    val title = when (type) {
                        is CategoryType.Study -> WordBitItemManager.getCategory(type.categoryId).title
                        is CategoryType.My -> when (type.learnLevel) {
                            // The when branches are checked in order, so levels 1 to 4 map to
                            // fixed strings before the favorite and wrong levels are compared; any
                            // other level gives null and no lookup.
                            4 -> R.string.dialog_category_toplevel_unknown_uncertain_title
                            1 -> R.string.dialog_category_toplevel_unknown_title
                            2 -> R.string.dialog_category_toplevel_uncertain_title
                            3 -> R.string.dialog_category_toplevel_learned_title
                            EditedItems.Level.favoriteLevel() -> R.string.favorite_text
                            EditedItems.Level.wrongLevel() -> R.string.wrong_text
                            else -> null
                        }?.let(resources::getString)
                    }

                    // A null title is stored as an empty string.
                    _state.update { it.copy(categoryTitle = title ?: "") }
                }
        }

        // 카테고리 아이템 리스트를 페이징을 통해 만든다.
        viewModelScope.launch {
            // Each new timestamp cancels the previous inner channelFlow through flatMapLatest,
            // which drops its cache and builds a new Pager and paging source.
            _state
                .map { it.changeRequestedAt }
                .distinctUntilChanged()
                .flatMapLatest {
                    // channelFlow supplies the scope for cachedIn(this), so the cache lives only
                    // until the next change request.
                    channelFlow {
                    categoryType
                        .filterNotNull()
                        .flatMapLatest { type ->
                            val categoryId = when (type) {
                                is CategoryType.Study -> type.categoryId
                                is CategoryType.My -> type.learnLevel
                            }
                            // A Study type carries its own count; for My the count is read again
                            // on every rebuild, so the header follows level and favorite edits.
                            val count = when (type) {
                                is CategoryType.Study -> type.itemCount
                                is CategoryType.My -> EditedDataManager.getCountByLearnLevel(type.learnLevel)
                            }

                            // The source starts page n at (n - 1) * loadSize, so the first load is one page too.
                            Pager(config = PagingConfig(pageSize = 8, initialLoadSize = 8),
                                pagingSourceFactory = { CategoryItemPagingSource(type) })
                                .flow
                                .map {
                                    // The cast widens the element type so insertHeaderItem can add
                                    // a Header into the same PagingData.
                                    it.map { categoryItemElement ->
                                        CategoryItem.Normal(
                                            categoryItemElement.itemId,
                                            learnLevel = EditedDataManager.getLearnLevel(categoryItemElement.itemId),
                                            isFavorite = EditedDataManager.isFavorite(categoryItemElement.itemId),
                                            categoryItemElement,
                                        ) as CategoryItem
                                    }
                                }
                                .map { it.insertHeaderItem(item = CategoryItem.Header(categoryId, count)) }
                        }
                        .cachedIn(this)
                        .collect { send(it) }
                    }
                }
                .map {
                    // This pass re-reads level and favorite for every Normal row on each emission,
                    // including cached pages; Header items pass through unchanged.
                    it.map { categoryItem ->
                        when (categoryItem) {
                            is CategoryItem.Header -> categoryItem
                            is CategoryItem.Normal -> categoryItem.copy(
                                learnLevel = EditedDataManager.getLearnLevel(categoryItem.itemId),
                                isFavorite = EditedDataManager.isFavorite(categoryItem.itemId)
                            )
                        }
                    }
                }
                .cachedIn(viewModelScope)
                .flowOn(Dispatchers.Default)
                .collectLatest { adapter.submitData(it) }
        }
    }

    private fun onClickItem(normal: CategoryItem.Normal) {
        // Events are sent from the Default dispatcher and may suspend if the buffer is full.
        viewModelScope.launch(context = Dispatchers.Default) {
            _event.send(Event.OnClickItem(normal))
        }
    }

    fun onClickClose() {
        viewModelScope.launch(context = Dispatchers.Default) {
            _event.send(Event.OnClickClose)
        }
    }

    fun onClickFavorite(normal: CategoryItem.Normal) {
        viewModelScope.launch(context = Dispatchers.Default) {
            // When item3 is null, nothing is changed and no refresh is requested.
            normal.item3?.also {
                EditedDataManager.toggleFavorite(it)
                onRequestChange()
            }
        }
    }

    fun onClickLearnLevel(learnLevel: Int, normal: CategoryItem.Normal) {
        viewModelScope.launch(context = Dispatchers.Default) {
            normal.item3?.also {
                // Tapping the current level clears it: an item at level 2 tapped with 2 is removed
                // from that level, while tapping 3 sets it to 3.
                if (learnLevel == normal.learnLevel) {
                    EditedDataManager.removeLearnLevel(learnLevel, it.itemId)
                } else {
                    EditedDataManager.setLearnLevel(learnLevel, it)
                }
                onRequestChange()
            }
        }
    }

    fun onRequestChange() {
        viewModelScope.launch(context = Dispatchers.Default) {
            // This is a millisecond timestamp, so two requests in the same millisecond give an
            // equal State and trigger only one rebuild.
            _state.update { it.copy(changeRequestedAt = System.currentTimeMillis()) }
        }
    }

    fun onClickConsumer() {
        // empty consumer
    }

    /**
     * The default changeRequestedAt is the creation time, so the paging pipeline runs once as soon
     * as init collects it.
     */
    data class State(
        val changeRequestedAt: Long = System.currentTimeMillis(),
        val categoryItems: List<CategoryItem> = emptyList(),
        val categoryTitle: String = ""
    )

    sealed class Event {
        data class OnClickItem(val normal: CategoryItem.Normal) : Event()
        object OnClickClose : Event()
    }
}
