/*
 * Reads the category list out of a pause view model state snapshot.
 */
package lib.wordbit.games

private class CategoriesSelector {
    operator fun invoke(state: lib.wordbit.games.CrosswordGamePauseViewModel.State): List<lib.wordbit.games.GameCategory> = state.categories
}
