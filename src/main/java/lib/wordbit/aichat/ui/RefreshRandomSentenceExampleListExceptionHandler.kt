/*
 * A coroutine exception handler whose handleException does nothing. Any uncaught exception from a
 * coroutine whose context holds it ends there without further handling.
 */
package lib.wordbit.aichat.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RefreshRandomSentenceExampleListExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
