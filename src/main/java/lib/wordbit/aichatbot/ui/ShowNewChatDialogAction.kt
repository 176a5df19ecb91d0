/*
 * Sets showNewChatDialog to true through one Orbit reduce, leaving all other chat state fields
 * unchanged.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

class ShowNewChatDialogAction {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) = with(syntax) {
        reduce { state.withNewChatDialog() }
    }

    companion object {
        private fun AiChatState.withNewChatDialog(): AiChatState {
            return copy(showNewChatDialog = true)
        }
    }
}
