/*
 * Hides the situation edit dialog through an Orbit state reduce, logging a close event first only
 * when sendLog is true.
 */
package lib.wordbit.aichatbot.ui

import lib.page.core.util.EventLogger
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<AiChatState, AiChatSideEffect>.dismissSituationEditDialog(sendLog: Boolean) {
    if (sendLog) {
        EventLogger.sendEventLog("ai_chat_situation_edit_close")
    }
    reduce {
        state.copy(
            isShowEditSituation = false
        )
    }
}
