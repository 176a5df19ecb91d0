/*
 * Passes a hint word list to the adapter's submitList from a suspend context.
 */
package lib.wordbit.games

private suspend fun HintWordAdapter.submitHintWords(list: List<HintWord>) {
    submitList(list)
}
