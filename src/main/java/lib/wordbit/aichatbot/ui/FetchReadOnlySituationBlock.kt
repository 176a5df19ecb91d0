/*
 * Brings the view model's fetchReadOnlySituation extension into scope and runs it on the Syntax
 * given at call time.
 */
package lib.wordbit.aichatbot.ui

import org.orbitmvi.orbit.syntax.Syntax

/**
 * 읽기 전용 상태의 상황 데이터를 로드합니다.
 */
class FetchReadOnlySituationBlock(
    private val model: AiChatViewModel
) {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) {
        with(model) { syntax.fetchReadOnlySituation() }
    }
}
