/*
 * Holds a loaded chat list and returns a copy of the context's state whose chatHistory is that
 * list.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.collections.immutable.PersistentList
import lib.wordbit.aichatbot.data.ui.CommonChat
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * 불러온 채팅 스택을 상태에 반영합니다.
 */
class ApplyChatStack(
    private val list: PersistentList<CommonChat>
) {
    operator fun invoke(context: IntentContext<AiChatState>) =
        context.state.copy(chatHistory = list)
}
