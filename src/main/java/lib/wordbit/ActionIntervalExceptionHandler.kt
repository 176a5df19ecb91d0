/*
 * Coroutine exception handler whose key comes from the caller and which drops every exception it
 * receives.
 */
package lib.wordbit

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Taking the key as a parameter means contexts find this handler only when callers pass
 * CoroutineExceptionHandler.Key.
 */
class ActionIntervalExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    // Exceptions are deliberately ignored
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }

}
