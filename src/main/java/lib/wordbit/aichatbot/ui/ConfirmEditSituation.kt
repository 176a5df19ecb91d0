/*
 * Starts fetching a situation from edited text: state first shows loading with an empty
 * placeholder situation and no chat history, then the model's innerFetchSituation runs on the same
 * syntax.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.collections.immutable.persistentListOf
import lib.wordbit.aichatbot.data.database.AiSituation
import org.orbitmvi.orbit.syntax.Syntax

class ConfirmEditSituation(
    private val model: AiChatViewModel,
    private val text: String,
) {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) {
        syntax.reduce { state.copy(loading = true, situation = AiSituation(recommend = "", role = "", question = "", title = ""), chatHistory = persistentListOf()) }
        with(model) { syntax.innerFetchSituation(text) }
    }
}
