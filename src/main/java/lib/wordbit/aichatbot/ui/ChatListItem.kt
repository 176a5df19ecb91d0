/*
 * Renders one chat row in a lazy list by looking up the chat at the given index and passing it to
 * ChatMessageItem. Before that, it works out where the row sits in the history. The callbacks are
 * remembered, so they keep the same identity across recompositions while their inputs stay the
 * same.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import lib.wordbit.aichatbot.data.ui.CommonChat
import lib.wordbit.aichatbot.ui.components.ChatMessageItem

@Composable
internal fun LazyItemScope.chatListItem(
    index: Int,
    items: List<CommonChat>,
    uiState: AiChatState,
    onIntent: (AiChatIntent) -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState
) {
    val commonChat = items[index]
    // This is true only when the index is the last position in chatHistory that is not a Log. For
    // example, in [Chat, Chat, Log] only index 1 qualifies. If every entry is a Log, indexOfLast
    // returns -1 and no row matches.
    val lastNonLoggedIndex = remember(uiState.chatHistory, index) {
        val lastIndex = uiState.chatHistory.indexOfLast { chat -> chat !is CommonChat.Log }
        lastIndex == index
    }
    // This is true when the previous entry is not a Log. At index 0, getOrNull returns null, and
    // null is not a Log, so the first row is always true.
    val isFirstChatChronologically = remember(uiState.chatHistory, index) {
        val hasOtherChat = uiState.chatHistory.getOrNull(index - 1) !is CommonChat.Log
        hasOtherChat
    }
    val onCopy = remember(onIntent) { ToggleIntentSender(onIntent) }
    val onRegenerate = remember(onIntent) { RecommendMessageSender(onIntent) }
    val onShowRegenerate = remember(coroutineScope, listState) { LaunchScrollToBottom(coroutineScope, listState) }
    ChatMessageItem(
        chat = commonChat,
        isLastItem = lastNonLoggedIndex,
        onToggle = onCopy,
        onClickRecommend = onRegenerate,
        onRequestScrollToLastItem = onShowRegenerate,
        modifier = Modifier.fillParentMaxWidth(),
        isFirstItem = isFirstChatChronologically,
        shouldAnimate = commonChat.id == uiState.lastAnimatedMessageId,
        isAiResponding = uiState.aiResponding
    )
}
