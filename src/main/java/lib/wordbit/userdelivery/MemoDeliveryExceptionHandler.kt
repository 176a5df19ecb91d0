/*
 * Coroutine exception handler registered under the key the caller passes; any uncaught exception
 * that reaches it is dropped without logging.
 */
package lib.wordbit.userdelivery

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MemoDeliveryExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
