package lib.wordbit.aichatbot.ui

/**
 * UI side effects that don't belong to UI state.
 */
sealed interface AiChatSideEffect {
    /**
     * Scroll to bottom of message list
     */
    data class ScrollToBottom(val animated: Boolean = true) : AiChatSideEffect

    /**
     * Show error message to user
     */
    data class ShowError(
        val error: String = "",
        val messageResId: Int = -1
    ): AiChatSideEffect

    /**
     * Show the settings modal bottom sheet
     */
    data object ShowSettingModalBottomSheet : AiChatSideEffect

    /**
     * Like ShowError, carries either literal text or a string resource id, and an omitted field
     * keeps its default.
     */
    data class ShowToast(
        val message: String = "",
        val messageResId: Int = -1
    ): AiChatSideEffect

    data object NavigateToAiChatFromHistory : AiChatSideEffect

    data object NavigateBack : AiChatSideEffect
}
