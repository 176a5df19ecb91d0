/*
 * Acts as a callback that launches a coroutine in the given scope, waits one frame, then scrolls
 * the list so the last item's bottom comes into view.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lib.wordbit.aichatbot.util.scrollItemBottomIntoView

class LaunchScrollToBottom(
    val scope: CoroutineScope,
    val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // 1フレーム待ってから、最新のレイアウト情報を使って最後のアイテムまでスクロールする
        scope.launch {
            withFrameNanos(NoOpFrameCallback) // 次のフレームまで待つ
            // This is read after the frame wait so that newly added items are counted.
            val lastIndex = listState.layoutInfo.totalItemsCount - 1
            listState.scrollItemBottomIntoView(lastIndex)
        }
    }
}
