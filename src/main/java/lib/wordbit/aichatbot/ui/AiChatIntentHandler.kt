/*
 * Adapts the view model into a plain function, so each intent passed to it goes straight to the
 * view model's onIntent.
 */
package lib.wordbit.aichatbot.ui

class AiChatIntentHandler(private val viewModel: AiChatViewModel) : (AiChatIntent) -> Unit {
    private fun handleIntent(intent: AiChatIntent) {
        viewModel.onIntent(intent)
    }

    override fun invoke(p1: AiChatIntent) {
        handleIntent(p1)
    }
}
