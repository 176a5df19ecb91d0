/*
 * Posts the ShowSettingModalBottomSheet side effect for the UI to act on, so AiChatState itself is
 * not changed.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

class ShowSettingModalBottomSheetAction {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) = with(syntax) {
        postSideEffect(AiChatSideEffect.ShowSettingModalBottomSheet)
    }
}
