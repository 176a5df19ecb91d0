/*
 * Submits a category list to the view model's adapter on the main dispatcher.
 */
package lib.wordbit.games

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun submitCategories(
    model: GameSettingsViewModel,
    list: List<GameCategory>
) {
    withContext(Dispatchers.Main) {
        model.adapter.submitList(list)
    }
}
