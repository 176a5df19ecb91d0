package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/**
 * Follows the list's scroll and slides the situation card with it: scrolling down moves the card
 * up out of view (at most its own height), scrolling up brings it back.
 */
internal suspend fun trackScrollPosition(
    listState: LazyListState,
    previousScrollOffset: MutableState<Int>,
    previousIndex: MutableState<Int>,
    scrollDistance: MutableState<Float>,
    topBarHeightPx: MutableState<Float>,
) {
    snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
        .collect { (index, offset) ->
            val height = topBarHeightPx.value
            val delta = when {
                index == previousIndex.value -> (offset - previousScrollOffset.value).toFloat()
                index > previousIndex.value -> height
                else -> -height
            }
            previousIndex.value = index
            previousScrollOffset.value = offset
            scrollDistance.value = (scrollDistance.value - delta).coerceIn(-height, 0f)
        }
}
