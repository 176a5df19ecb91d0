/*
 * Stores the given TextFieldValue as the state's userInput in one reduce, replacing the previous
 * value without any checks.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.Syntax

internal class UpdateUserInputIntent(
    private val value: TextFieldValue
) {
    suspend operator fun invoke(
        syntax: Syntax<AiChatState, AiChatSideEffect>
    ) {
        syntax.reduce {
            state.copy(
                userInput = value
            )
        }
    }
}
