package lib.wordbit.hanja.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

/** Waits until the list has laid out more than [index] items, so scrolling to it lands. */
suspend fun awaitLazyListReadyFor(listState: LazyListState, index: Int) {
    snapshotFlow { listState.layoutInfo.totalItemsCount }.first { it > index }
}

/** Scrolls the list to [index] (with [offset] px) once the item exists. */
suspend fun scrollListToItem(listState: LazyListState, index: Int, offset: Int) {
    awaitLazyListReadyFor(listState, index)
    listState.scrollToItem(index, offset)
}

/** The list states a screen state holds: the value itself, or the ones in a list value. */
fun unwrapCategoryListState(state: State<*>): List<LazyListState> = when (val value = state.value) {
    is LazyListState -> listOf(value)
    is List<*> -> value.filterIsInstance<LazyListState>()
    else -> emptyList()
}
