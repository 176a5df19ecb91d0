/*
 * Scrolls a lazy list until the bottom edge of one item lies inside the viewport. If the item is
 * off screen it jumps to the item first, and otherwise it scrolls by the overflow. Layout is
 * reread on each pass, up to maxIterations passes.
 */
package lib.wordbit.aichatbot.util

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.scrollItemBottomIntoView(
    index: Int,
    considerContentPadding: Boolean = true,
    maxIterations: Int = 8
) {
    var iter = 0
    while (iter < maxIterations) {
        val info = layoutInfo
        val viewportEnd =
            if (considerContentPadding) info.viewportEndOffset - info.afterContentPadding
            else info.viewportEndOffset

        val item = info.visibleItemsInfo.find { it.index == index }
        if (item == null) {
            animateScrollToItem(index, 0)
        } else {
            val bottom = item.offset + item.size

            if (bottom <= viewportEnd) break

            // For example, a bottom of 1200 with a viewportEnd of 1000 scrolls by 200.
            val delta = (bottom - viewportEnd).coerceAtLeast(0)
            val consumed = animateScrollBy(delta.toFloat())

            // Zero consumed means the list cannot move further, so another pass would not help.
            if (consumed == 0f) break
        }
        iter++
    }
}
