/*
 * Replaces the category list in the view model's state with the given list.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.update

private fun updateCategories(
    model: GameSettingsViewModel,
    it: List<GameCategory>
) {
    model.mutableStateFlow.update { state ->
        state.copy(
            categories = it
        )
    }
}
