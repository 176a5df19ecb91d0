/*
 * A coroutine context element acting as an exception handler that discards every exception
 * reaching it.
 */
package lib.page.core.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ViewCreatedSilentExceptionHandler3(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Nothing is done with the exception, so no trace remains of it.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
