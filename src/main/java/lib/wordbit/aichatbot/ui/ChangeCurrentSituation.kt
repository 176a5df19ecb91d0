/*
 * Puts a chosen situation into the chat state, storing it first when it has no positive id, then
 * empties the situation list, closes the list dialog and clears history only on a switch.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.collections.immutable.persistentListOf
import lib.page.core.util.CLog
import lib.wordbit.aichatbot.data.database.AiSituation
import org.orbitmvi.orbit.syntax.Syntax

class ChangeCurrentSituation(
    private val situation: AiSituation,
    private val model: AiChatViewModel,
) {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) {
        CLog.e("aiSituation", situation.toString())
        val saved = if (situation.id > 0) {
            situation
        } else {
            // For an unstored situation, the id returned by the repository goes into a copy, and
            // that copy is passed on for remote saving.
            val id = model.repository.insertSituation(situation)
            val saved = situation.copy(id = id)
            model.saveSituationFirestore(saved)
            saved
        }
        // A null current situation counts as changed, while equal ids such as 3 and 3 keep the
        // history.
        val isSituationChanged = syntax.state.situation?.id != saved.id

        // Chat history is cleared only when switching to a different situation
        syntax.reduce {
            state.copy(
                situation = saved,
                situations = persistentListOf(),
                chatHistory = if (isSituationChanged) persistentListOf() else state.chatHistory,
                showSituationListDialog = false,
            )
        }
    }
}
