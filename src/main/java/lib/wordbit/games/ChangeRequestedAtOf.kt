/*
 * Holds a private selector that reads changeRequestedAt from a HintWordsViewModel state.
 */
package lib.wordbit.games

private val changeRequestedAtOf = { state: HintWordsViewModel.State -> state.changeRequestedAt }
