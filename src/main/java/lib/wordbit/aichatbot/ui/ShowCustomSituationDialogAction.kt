/*
 * Opens the custom situation dialog by setting showCustomSituationDialog to true in one Orbit
 * reduce, leaving all other state fields as they were.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

class ShowCustomSituationDialogAction {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) = with(syntax) {
        reduce { state.withCustomSituationDialog() }
    }

    companion object {
        private fun AiChatState.withCustomSituationDialog(): AiChatState {
            return copy(showCustomSituationDialog = true)
        }
    }
}
