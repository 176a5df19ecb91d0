/*
 * Replaces only the chatApiSetting field of AiChatState through a reduce on the wrapped Syntax.
 * The helper copies the state that is current inside the reduce, so every other field keeps its
 * value.
 */
package lib.wordbit.aichatbot.ui

import lib.page.core.util.CLog
import lib.wordbit.aichatbot.data.preferences.ChatApiSetting
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 사용자가 변경한 채팅 API 관련 설정을 상태에 반영합니다.
 */
class ApplyChatApiSetting(
    private val syntax: Syntax<AiChatState, AiChatSideEffect>
) {
    suspend operator fun invoke(setting: ChatApiSetting) {
        CLog.d("JDOE", setting.toString())

        syntax.reduce { withApiSetting(setting) }
    }

    companion object {
        private fun IntentContext<AiChatState>.withApiSetting(
            setting: ChatApiSetting,
        ) = state.copy(
            chatApiSetting = setting,
        )
    }
}
