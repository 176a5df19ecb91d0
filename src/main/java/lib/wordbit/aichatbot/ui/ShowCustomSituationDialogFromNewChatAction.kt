/*
 * Closes the new-chat dialog and opens the custom situation dialog in a single reduce, so this
 * step never emits a state with both flags true.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

class ShowCustomSituationDialogFromNewChatAction {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) = with(syntax) {
        reduce { state.withCustomSituationDialogFromNewChat() }
    }

    companion object {
        private fun AiChatState.withCustomSituationDialogFromNewChat(): AiChatState {
            return copy(showNewChatDialog = false, showCustomSituationDialog = true)
        }
    }
}
