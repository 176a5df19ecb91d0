/*
 * Takes the Orbit syntax but changes no state and posts no side effect.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

class StartNewChatAction {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) {
        // Intentionally a no-op.
    }
}
