/*
 * Accepts a count and does nothing with it, returning Unit.
 */
package lib.wordbit.games

suspend fun onCountChanged(count: Int) = Unit
