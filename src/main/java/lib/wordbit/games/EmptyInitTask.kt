/*
 * A suspend task that does nothing and returns at once.
 */
package lib.wordbit.games

suspend fun emptyInitTask() {
}
