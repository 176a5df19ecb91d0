/*
 * A coroutine exception handler with an empty body. Uncaught exceptions from coroutines whose
 * context holds it are received and go no further.
 */
package lib.wordbit.aichat.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RefreshRandomWordListExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
