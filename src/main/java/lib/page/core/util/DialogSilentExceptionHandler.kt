/*
 * A coroutine context element that acts as an exception handler for the given key and drops every
 * exception passed to it.
 */
package lib.page.core.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class DialogSilentExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Nothing runs here, so the exception is simply lost.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
