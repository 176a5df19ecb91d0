/*
 * Wraps a function of the activity as a suspend block that runs it on the Default dispatcher. It
 * returns only after the function finishes.
 */
package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dispatches CheckCorrect work to a background thread via Dispatchers.Default.
 */
internal class CheckCorrectDispatch(
    private val activity: AlphaCrossInfinityActivity,
    private val function: (AlphaCrossInfinityActivity) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        // p1 is ignored; withContext suspends until function returns.
        withContext(Dispatchers.Default) {
            function(activity)
        }
    }
}
