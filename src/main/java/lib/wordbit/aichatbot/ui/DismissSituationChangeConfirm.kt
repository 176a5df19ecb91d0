/*
 * Closes the situation change confirmation and discards the pending situation change with it.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

class DismissSituationChangeConfirm {
    suspend fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) {
        syntax.reduce { state.copy(showChangeSituationDialog = false, pendingChangeSituation = null) }
    }
}
