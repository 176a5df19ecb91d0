/*
 * Stores only the first category list emitted by an indexed flow as the view model's first-page
 * categories.
 */
package lib.wordbit.games

import kotlin.collections.IndexedValue
import kotlinx.coroutines.flow.update

private class FirstPageCategoriesUpdater(
    private val viewModel: lib.wordbit.games.CrosswordGamePauseViewModel,
) {
    operator fun invoke(it: IndexedValue<List<lib.wordbit.games.GameCategory>>) {
        // Index 0 is the first emission, and later lists leave firstPageCategories unchanged.
        if (it.index == 0) {
            viewModel.mutableStateFlow.update { state ->
                state.copy(firstPageCategories = it.value)
            }
        }
    }
}
