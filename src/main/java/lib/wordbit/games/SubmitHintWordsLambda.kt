/*
 * Hands a hint word list to the adapter's submitList and returns Unit, for use as a function
 * value.
 */
package lib.wordbit.games

private val submitHintWords = { adapter: HintWordAdapter, ws: List<HintWord> ->
    adapter.submitList(ws)

    Unit
}
