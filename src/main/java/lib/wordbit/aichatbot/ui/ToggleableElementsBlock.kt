package lib.wordbit.aichatbot.ui

/**
 * 현재 켜져 있는 토글 요소(번역, 추천 문장 등)들의 목록을 가져옵니다.
 */
class ToggleableElementsBlock {
    /**
     * Returns the state's current list as is, without any filtering.
     */
    suspend operator fun invoke(state: AiChatState) = state.toggleableElements
}
