/*
 * Scrolls the list to its newest entry, jumping instantly while the AI responds and animating
 * otherwise; e.g. with three chats it jumps to index 4 while responding, and otherwise animates to
 * index 3.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.lazy.LazyListState
import lib.wordbit.aichatbot.data.ui.CommonChat

/**
 * 最新のメッセージまでスクロール
 */
suspend fun scrollToLatestMessage(aiChatState: AiChatState, listState: LazyListState) {
    if (aiChatState.chatHistory.isEmpty()) return

    if (aiChatState.aiResponding) {
        // AI応答中は chatHistory のサイズ + 1 の位置までスクロール
        val usualIndicatorPosition = aiChatState.chatHistory.size + 1

        // アニメーションなしで即座にスクロール
        listState.scrollToItem(
            index = usualIndicatorPosition,
            scrollOffset = 0,
        )
    } else if (aiChatState.chatHistory.last() !is CommonChat.Situation) {
        // 最後が Situation でなければ chatHistory のサイズの位置までアニメーションでスクロール
        val lastIndex = aiChatState.chatHistory.size
        // When the last entry is a Situation, neither branch runs and the scroll position stays
        // unchanged.
        listState.animateScrollToItem(lastIndex, 0)
    }
}
