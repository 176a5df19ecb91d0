/*
 * Suspends the caller for 750 ms; cancelling the coroutine ends it early.
 */
package lib.wordbit.quiz.quiz

import kotlinx.coroutines.delay

class HelpVisibleDelay4 {

    suspend fun run() {
        delay(750L)
    }
}
