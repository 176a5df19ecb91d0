/*
 * Returns the number of entries in a list of strings, which is 0 for an empty list.
 */
package lib.wordbit.games

suspend fun initGui9Count(items: List<String>): Int = items.size
