/*
 * Pulls the numeric ids out of a list of id-name pairs.
 */
package lib.wordbit.games

private fun categoryIds(it: List<Pair<Int, String>>) = it.map { pair -> pair.first }
