package lib.wordbit.aichatbot.ui

import lib.wordbit.aichatbot.data.ui.SentenceSource
import lib.wordbit.aichatbot.data.ui.Toggleable

/**
 * Turns a message's toggle tap (its id, the element, the side, an optional forced value) into a
 * ToggleInfo intent.
 */
class ToggleIntentSender(
    private val onIntent: (AiChatIntent) -> Unit
) : (String, Toggleable, SentenceSource, Boolean?) -> Unit {
    override fun invoke(id: String, toggleable: Toggleable, source: SentenceSource, forceValue: Boolean?) {
        onIntent(AiChatIntent.ToggleInfo(id, toggleable, source, forceValue))
    }
}

/**
 * Sends a tapped recommended sentence as the user's next message.
 */
class RecommendMessageSender(
    private val onIntent: (AiChatIntent) -> Unit
) : (String) -> Unit {
    override fun invoke(recommend: String) {
        onIntent(AiChatIntent.SendMessageViaRecommend(recommend))
    }
}
