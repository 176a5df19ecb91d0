/*
 * A coroutine exception handler stored under the given key. Its handler ignores every exception,
 * so uncaught coroutine failures routed to it are dropped without logging.
 */
package lib.wordbit.delivery.others

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DeliveryOthersExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
