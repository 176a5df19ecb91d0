/*
 * A callback that wraps a tapped recommend string in a send intent and forwards it.
 */
package lib.wordbit.aichatbot.ui

class RecommendSender(
    private val onIntent: (AiChatIntent) -> Unit
) : (String) -> Unit {
    override fun invoke(recommend: String) {
        onIntent(AiChatIntent.SendMessageViaRecommend(recommend))
    }
}
