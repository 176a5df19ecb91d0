/*
 * Collects a flow of load states for the game result and writes each one into the view model's
 * state flow, replacing only the data field and keeping every other field of the current state.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CrosswordGameResultViewModelStateCollector(
    private val viewModel: CrosswordGameResultViewModel
) : FlowCollector<LCE<CrosswordGameResultDialogFragment.GameResult>> {
    override suspend fun emit(value: LCE<CrosswordGameResultDialogFragment.GameResult>) {
        viewModel.updateState(value)
    }

    private fun CrosswordGameResultViewModel.updateState(lce: LCE<CrosswordGameResultDialogFragment.GameResult>) {
        mutableState.update { currentState ->
            currentState.copy(
                data = lce,
            )
        }
    }
}
