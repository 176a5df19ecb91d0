package lib.wordbit.aichatbot.ui

/**
 * 현재 상황의 ID를 가져옵니다.
 */
class SituationIdBlock {
    /**
     * Reads the given snapshot only; later state changes are not seen.
     */
    suspend operator fun invoke(state: AiChatState): Long = state.situation!!.id
}
