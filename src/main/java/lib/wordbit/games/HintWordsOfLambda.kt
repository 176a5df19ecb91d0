/*
 * Holds a private selector that picks the hint word list out of a HintWordsViewModel state.
 */
package lib.wordbit.games

private val hintWordsOf = { state: HintWordsViewModel.State -> state.hintWords }
