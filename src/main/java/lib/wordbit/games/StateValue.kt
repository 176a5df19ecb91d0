/*
 * Returns the best score held by the given crossword state.
 */
package lib.wordbit.games

suspend fun stateValue(state: CrossWordViewModel.State): Int {
    return state.getBestScore()
}
