/*
 * Picks the category list out of a view model state.
 */
package lib.wordbit.games

private fun stateCategories(it: GameSettingsViewModel.State) = it.categories
