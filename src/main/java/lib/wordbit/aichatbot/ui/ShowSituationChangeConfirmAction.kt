/*
 * Opens the change-situation confirmation by setting the dialog flag and storing the target
 * situation in pendingChangeSituation.
 */
package lib.wordbit.aichatbot.ui

import lib.wordbit.aichatbot.data.database.AiSituation
import org.orbitmvi.orbit.syntax.Syntax

class ShowSituationChangeConfirmAction(private val situation: AiSituation) {

    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) = with(syntax) {
        reduce { state.withSituationChange(situation) }
    }

    companion object {
        /**
         * Both fields change in one copy, so the dialog never shows without its pending situation.
         * Unlike its sibling helpers this helper is not private.
         */
        fun AiChatState.withSituationChange(situation: AiSituation): AiChatState {
            return copy(showChangeSituationDialog = true, pendingChangeSituation = situation)
        }
    }
}
