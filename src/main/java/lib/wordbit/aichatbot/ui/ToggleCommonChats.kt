/*
 * Derives every message's visibility flags from the list of switched-on elements. Each element is
 * a triple of entry id, toggle kind and sentence source, and a flag is true only when its exact
 * triple is present. invoke maps the stack to a new list in the same order and returns it without
 * touching state. situationId is only logged.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.collections.immutable.ImmutableList
import lib.page.core.util.CLog
import lib.wordbit.aichatbot.data.ui.CommonChat
import lib.wordbit.aichatbot.data.ui.SentenceSource
import lib.wordbit.aichatbot.data.ui.Toggleable

/**
 * 채팅 메시지의 각 요소(번역 표시, 추천 목록 표시 등) 가시성을 전환합니다.
 */
class ToggleCommonChats(
    private val situationId: Long,
) {
    /**
     * Matching uses Triple equality, so the id, the Toggleable and the SentenceSource must all
     * agree. Each contains call scans the whole element list.
     */
    suspend operator fun invoke(
        chatStack: List<CommonChat>,
        toggleableElements: ImmutableList<Triple<String, Toggleable, SentenceSource>>,
    ): List<CommonChat> {
        CLog.e("situationId", situationId.toString())

        return chatStack.map { chat ->
            when (chat) {
                is CommonChat.Chat -> chat.run {
                    // For example, with only (id, Translation, User) present, just the user
                    // translation turns on. AI translation, AI recommendations and user info all
                    // turn off, while pronunciation keeps its value.
                    copy(
                        aiSentence = chat.aiSentence.copy(
                            isShowTranslation = toggleableElements.contains(
                                Triple(id, Toggleable.Translation, SentenceSource.Ai)
                            ),
                            isShowRecommendations = toggleableElements.contains(
                                Triple(id, Toggleable.Recommendations, SentenceSource.Ai)
                            )
                        ),
                        userSentence = chat.userSentence.copy(
                            isShowTranslation = toggleableElements.contains(
                                Triple(id, Toggleable.Translation, SentenceSource.User)
                            ),
                            isShowInfo = toggleableElements.contains(
                                Triple(id, Toggleable.Info, SentenceSource.User)
                            )
                        )
                    )
                }
                is CommonChat.Log -> chat.run {
                    // A Log reads only its Recommendations flag, which is keyed with the Ai
                    // source.
                    copy(
                        isShowRecommendations = toggleableElements.contains(
                            Triple(
                                id,
                                Toggleable.Recommendations,
                                SentenceSource.Ai
                            )
                        )
                    )
                }
                is CommonChat.Situation -> chat.run {
                    // A Situation has no user sentence, so only its AI translation and
                    // recommendation flags change.
                    copy(
                        aiSentence = chat.aiSentence.copy(
                            isShowTranslation = toggleableElements.contains(
                                Triple(id, Toggleable.Translation, SentenceSource.Ai)
                            ),
                            isShowRecommendations = toggleableElements.contains(
                                Triple(id, Toggleable.Recommendations, SentenceSource.Ai)
                            )
                        ),
                    )
                }
            }
        }
    }
}
