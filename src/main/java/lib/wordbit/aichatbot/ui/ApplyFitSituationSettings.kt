/*
 * Stores new fit-situation settings in AiChatState through a reduce on the wrapped Syntax. It
 * copies the state current inside the reduce and changes only fitSituationSettings, deriving
 * nothing else from them.
 */
package lib.wordbit.aichatbot.ui

import lib.wordbit.aichatbot.data.preferences.FitSituationSettings
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 상황 적합화 설정을 ViewModel의 상태에 반영합니다.
 */
class ApplyFitSituationSettings(
    private val syntax: Syntax<AiChatState, AiChatSideEffect>
) {
    suspend operator fun invoke(settings: FitSituationSettings) {
        syntax.reduce { withFitSituationSettings(settings) }
    }

    companion object {
        private fun IntentContext<AiChatState>.withFitSituationSettings(settings: FitSituationSettings) =
            state.copy(
                fitSituationSettings = settings,
            )
    }
}
