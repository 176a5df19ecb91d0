/*
 * Applies chat display preferences to every message already in the history. It reads chatHistory,
 * rewrites each sentence's translation, info and pronunciation flags, and stores the result with a
 * single reduce. Chat entries change on both the AI and the user sentence, Situation entries on
 * their AI sentence only, and Log entries pass through unchanged.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import lib.wordbit.aichatbot.data.preferences.ChatSettings
import lib.wordbit.aichatbot.data.ui.CommonChat
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 채팅 표시 설정 변경 시, 현재 채팅 히스토리 전체에 일괄 적용하는 로직입니다.
 */
class ApplyChatSettingsToChats(
    private val syntax: Syntax<AiChatState, AiChatSideEffect>
) {
    /**
     * The history keeps its order and length. For example, with alwaysShowTranslation true and the
     * other two flags false, every Chat ends with translation shown and info and pronunciation
     * hidden on both sentences.
     */
    suspend operator fun invoke(settings: ChatSettings) {
        // 변환된 목록은 reduce 이전의 상태를 기준으로 만듭니다.
        val chats = syntax.state.chatHistory.map { chat ->
            when (chat) {
                is CommonChat.Chat -> chat.copy(
                    aiSentence = chat.aiSentence.copy(
                        isShowTranslation = settings.alwaysShowTranslation,
                        isShowInfo = settings.alwaysShowInfo,
                        isShowPronunciation = settings.alwaysShowPronunciation,
                    ),
                    userSentence = chat.userSentence.copy(
                        isShowTranslation = settings.alwaysShowTranslation,
                        isShowInfo = settings.alwaysShowInfo,
                        isShowPronunciation = settings.alwaysShowPronunciation,
                    )
                )
                is CommonChat.Log -> chat
                is CommonChat.Situation -> chat.copy(
                    aiSentence = chat.aiSentence.copy(
                        isShowTranslation = settings.alwaysShowTranslation,
                        isShowInfo = settings.alwaysShowInfo,
                        isShowPronunciation = settings.alwaysShowPronunciation,
                    ),
                )
            }
        }.toImmutableList()
        syntax.reduce { withChats(chats) }
    }

    companion object {
        /**
         * Replaces the whole history with the rebuilt list and keeps all other state fields.
         */
        private fun IntentContext<AiChatState>.withChats(list: ImmutableList<CommonChat>) =
            state.copy(chatHistory = list)
    }
}
