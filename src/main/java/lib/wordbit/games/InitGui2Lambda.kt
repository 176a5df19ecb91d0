/*
 * Declares a suspend function with no parameters and an empty body.
 */
package lib.wordbit.games

suspend fun initGui2() {
}
