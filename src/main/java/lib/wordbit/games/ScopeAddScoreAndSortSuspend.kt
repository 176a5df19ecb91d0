/*
 * Declares a private suspending extension on CoroutineScope, callable only from coroutines in this
 * file.
 */
package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.addScoreAndSortSuspend() {
}
