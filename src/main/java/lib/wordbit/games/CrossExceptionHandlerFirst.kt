/*
 * A coroutine exception handler that receives every uncaught exception in its context and neither
 * logs nor rethrows it.
 */
package lib.wordbit.games

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The context key comes from the caller and is handed straight to the base element.
 */
class CrossExceptionHandlerFirst(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    // Exceptions are deliberately swallowed
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
