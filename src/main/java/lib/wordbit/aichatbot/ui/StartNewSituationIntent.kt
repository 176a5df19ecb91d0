/*
 * Starts a new situation by resetting the situation to a blank AiSituation with id 0 and clearing
 * the chat history, then fetching a situation through the view model.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.collections.immutable.persistentListOf
import lib.wordbit.aichatbot.data.database.AiSituation
import org.orbitmvi.orbit.syntax.Syntax

internal class StartNewSituationIntent(
    private val model: AiChatViewModel
) {
    suspend operator fun invoke(
        syntax: Syntax<AiChatState, AiChatSideEffect>
    ) {
        syntax.reduce {
            state.copy(
                situation = AiSituation(0L, "", "", "", ""),
                chatHistory = persistentListOf(),
            )
        }
        // Runs after the reduce, so the fetch starts from the cleared state.
        with(model) { syntax.innerFetchSituation() }
    }
}
