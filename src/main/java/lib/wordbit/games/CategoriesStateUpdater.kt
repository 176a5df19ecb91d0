/*
 * Copies an indexed category list into the view model's state flow, ignoring the index.
 */
package lib.wordbit.games

import kotlin.collections.IndexedValue
import kotlinx.coroutines.flow.update

private class CategoriesStateUpdater(
    private val viewModel: lib.wordbit.games.CrosswordGamePauseViewModel,
) {
    operator fun invoke(it: IndexedValue<List<lib.wordbit.games.GameCategory>>) {
        // update retries the copy if another writer changes the state at the same time.
        viewModel.mutableStateFlow.update { state -> state.copy(categories = it.value) }
    }
}
