/*
 * When installed in a coroutine context, it replaces the default handling of uncaught exceptions
 * and drops every exception it is given.
 */
package lib.wordbit

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MatchExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uncaught exceptions are ignored.
    }

}
