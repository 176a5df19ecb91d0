/*
 * Animates the list back to its first item, suspending until the scroll ends.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTop(
    listState: LazyListState
) {
    listState.animateScrollToItem(0)
}
