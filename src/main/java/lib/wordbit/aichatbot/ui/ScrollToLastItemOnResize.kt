package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Size-change listener that scrolls the list to its last item while enabled
fun ScrollToLastItemOnResize(scope: CoroutineScope, listState: LazyListState, enabled: Boolean): (IntSize, IntSize) -> Unit = { _, _ ->
    if (enabled) {
        // Targets the last index, e.g. five items scroll to index 4.
        scope.launch { listState.animateScrollToItem((listState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0)) }
    }
}
