/*
 * A coroutine exception handler registered under the given key that ignores every exception it
 * receives.
 */
package lib.wordbit.learning

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class InlinedExceptionHandler2(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
	AbstractCoroutineContextElement(key) {
	/**
	 * The empty body means an uncaught exception routed here is neither logged nor rethrown.
	 */
	override fun handleException(context: CoroutineContext, exception: Throwable) {
	}
}
