/*
 * Runs an end-of-animation callback with this activity on the IO dispatcher, suspending the caller
 * until the callback returns.
 */
package lib.wordbit.games

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlphaCrossReviewInfinityActivity.checkCorrectDispatch(
    animationEnd: (AlphaCrossReviewInfinityActivity) -> Unit
) {
    withContext(Dispatchers.IO) {
        animationEnd(this@checkCorrectDispatch)
    }
}
