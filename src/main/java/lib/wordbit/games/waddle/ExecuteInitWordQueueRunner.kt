/*
 * Wraps the activity's word-queue initialisation as an internal extension call.
 */
package lib.wordbit.games.waddle

internal fun WaddleActivity.runExecuteInitWordQueue() {
    executeInitWordQueue()
}
