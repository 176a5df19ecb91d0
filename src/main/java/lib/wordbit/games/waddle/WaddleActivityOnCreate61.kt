/*
 * Returns the given count minus one, e.g. 3 becomes 2.
 */
package lib.wordbit.games.waddle

suspend fun waddleActivityOnCreate61(it: Int): Int { return it - 1 }
