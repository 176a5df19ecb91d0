/*
 * Models chat list items as a sealed hierarchy, so a `when` over CommonChat can cover every
 * variant; each carries a string id and the stored record it wraps.
 */
package lib.wordbit.aichatbot.data.ui

import androidx.compose.runtime.Immutable
import lib.wordbit.aichatbot.data.database.AiChat
import lib.wordbit.aichatbot.data.database.AiSituation

@Immutable
sealed class CommonChat {
    abstract val id: String

    /**
     * Pairs one stored chat with separate Sentence models for its AI and user sides.
     */
    @Immutable
    data class Chat(
        override val id: String,
        val original: AiChat,
        val aiSentence: Sentence,
        val userSentence: Sentence
    ) : CommonChat()

    /**
     * Holds the record with no Sentence models, only a recommendations visibility flag.
     */
    @Immutable
    data class Log(
        override val id: String,
        val original: AiChat,
        val isShowRecommendations: Boolean
    ) : CommonChat()

    @Immutable
    data class Situation(
        override val id: String,
        val original: AiSituation,
        val aiSentence: Sentence,
    ) : CommonChat()
}
