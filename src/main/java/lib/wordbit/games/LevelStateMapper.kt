/*
 * Reduces a crossword view model state to its word count.
 */
package lib.wordbit.games

internal class LevelStateMapper {
    fun toCount(state: CrossWordViewModel.State) = state.wordCount
}
