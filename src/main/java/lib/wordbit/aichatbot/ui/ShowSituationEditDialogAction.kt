/*
 * Sends the ai_chat_situation_edit event log first, then sets isShowEditSituation to true in one
 * reduce, leaving all other state fields unchanged.
 */
package lib.wordbit.aichatbot.ui

import lib.page.core.util.EventLogger
import org.orbitmvi.orbit.syntax.Syntax

class ShowSituationEditDialogAction {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) = with(syntax) {
        EventLogger.sendEventLog("ai_chat_situation_edit")
        reduce { state.withSituationEditDialog() }
    }

    companion object {
        private fun AiChatState.withSituationEditDialog(): AiChatState {
            return copy(isShowEditSituation = true)
        }
    }
}
