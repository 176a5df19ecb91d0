/*
 * Hands a category list to the view model's adapter, switching to the main dispatcher first.
 */
package lib.wordbit.games

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class CategoriesSubmitter(private val viewModel: lib.wordbit.games.CrosswordGamePauseViewModel) {
    suspend operator fun invoke(it: List<lib.wordbit.games.GameCategory>) {
        // The adapter call runs on the main dispatcher, and invoke suspends until it finishes.
        withContext(Dispatchers.Main) {
            viewModel.adapter.submitList(it)
        }
    }
}
