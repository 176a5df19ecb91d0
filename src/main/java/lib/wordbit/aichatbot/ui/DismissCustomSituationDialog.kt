/*
 * Closes the custom situation dialog by turning its state flag off.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

class DismissCustomSituationDialog {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) {
        syntax.reduce { state.copy(showCustomSituationDialog = false) }

    }
}
