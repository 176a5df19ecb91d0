/*
 * Replaces only waddleStatus in the view model's state and keeps every other field.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.update

/**
 * Keeps the latest [ChooseGameViewModel.State.WaddleStatus] in [ChooseGameViewModel.State].
 */
internal suspend fun ChooseGameViewModel.updateWaddleStatus(status: ChooseGameViewModel.State.WaddleStatus) {
    // update retries the copy if the state changed concurrently.
    mutableStateFlow.update { it.copy(waddleStatus = status) }
}
