/*
 * Coroutine exception handler whose handleException is empty, so uncaught exceptions in coroutines
 * carrying it are silently dropped.
 */
package lib.wordbit.delivery.matching

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ClickListenerExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
