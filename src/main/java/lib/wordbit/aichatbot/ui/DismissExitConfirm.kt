/*
 * Hides the exit confirmation dialog by clearing its flag in state.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

class DismissExitConfirm {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) {
        syntax.reduce { state.copy(showExitConfirmDialog = false) }

    }
}
