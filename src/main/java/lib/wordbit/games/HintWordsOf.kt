/*
 * Exposes the state's hint word list as a private extension property.
 */
package lib.wordbit.games

private val HintWordsViewModel.State.hintWords: List<HintWord> get() = hintWords
