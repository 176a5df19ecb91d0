/*
 * Suspend function that takes an integer and returns without using it.
 */
package lib.wordbit.games

suspend fun initGui9Apply(i: Int) {
}
