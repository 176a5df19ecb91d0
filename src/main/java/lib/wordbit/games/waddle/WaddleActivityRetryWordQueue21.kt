package lib.wordbit.games.waddle

/**
 * Passes the current word queue length to showHint.
 */
suspend fun WaddleActivity.waddleActivityRetryWordQueue21() { showHint(wordQueue.size) }
