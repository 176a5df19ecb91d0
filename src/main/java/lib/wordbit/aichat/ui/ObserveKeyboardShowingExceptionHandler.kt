/*
 * Gives coroutines an exception handler that discards every uncaught exception reaching it,
 * without logging or rethrowing, under a key the caller supplies.
 */
package lib.wordbit.aichat.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ObserveKeyboardShowingExceptionHandler(key: CoroutineContext.Key<*>) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    key
) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are ignored.
    }
}
