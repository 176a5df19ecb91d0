/*
 * Replaces only infinityStatus in the view model's state and keeps every other field as it is.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.update

internal fun ChooseGameViewModel.updateInfinityStatus(
    infinityStatus: ChooseGameViewModel.State.InfinityStatus
) {
    mutableStateFlow.update {
        it.copy(
            infinityStatus = infinityStatus
        )
    }
}
