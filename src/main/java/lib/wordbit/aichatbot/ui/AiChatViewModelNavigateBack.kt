/*
 * Posts a one-shot NavigateBack side effect and leaves state unchanged.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<AiChatState, AiChatSideEffect>.navigateBack() {
    postSideEffect(AiChatSideEffect.NavigateBack)
}
