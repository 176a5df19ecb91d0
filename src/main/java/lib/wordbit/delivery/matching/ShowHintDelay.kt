/*
 * Suspends the calling coroutine for 2000 ms without blocking its thread.
 */
package lib.wordbit.delivery.matching

import kotlinx.coroutines.delay

internal suspend fun showHintDelay() {
    delay(2000L)
}
