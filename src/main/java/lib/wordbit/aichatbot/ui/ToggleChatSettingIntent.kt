/*
 * Chat setting toggle whose invoke changes no state and emits no side effect.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

internal class ToggleChatSettingIntent {
    suspend operator fun invoke(
        syntax: Syntax<AiChatState, AiChatSideEffect>
    ) {
        // Does nothing.
    }
}
