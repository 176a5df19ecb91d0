/*
 * Sets showExitConfirmDialog to true through one Orbit reduce, leaving all other chat state fields
 * unchanged.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

class ShowExitConfirmAction {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) = with(syntax) {
        reduce { state.withExitConfirm() }
    }

    companion object {
        private fun AiChatState.withExitConfirm(): AiChatState {
            return copy(showExitConfirmDialog = true)
        }
    }
}
