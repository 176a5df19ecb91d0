package lib.wordbit.aichatbot.ui

import androidx.compose.runtime.DisposableEffectResult

class SituationHistoryDisposable(
    private val aiChatViewModel: AiChatViewModel?


) : DisposableEffectResult {
    /**
     * With a null view model, dispose does nothing.
     */
    override fun dispose() {
        // 화면을 벗어날 때 상황 변경 확인 상태 초기화
        aiChatViewModel?.onIntent(AiChatIntent.DismissSituationChangeConfirm)
    }
}
