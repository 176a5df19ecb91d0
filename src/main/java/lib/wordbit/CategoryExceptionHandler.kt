/*
 * Coroutine exception handler that receives uncaught coroutine exceptions and discards them, so
 * they reach neither the log nor the thread's default handler.
 */
package lib.wordbit

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CategoryExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uncaught exceptions are ignored.
    }

}
