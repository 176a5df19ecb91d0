/*
 * Shows a hint built from the current word queue's size.
 */
package lib.wordbit.games.waddle

internal fun WaddleActivity.showWordQueueHint() {
    showHint(getWordQueue().size)
}
