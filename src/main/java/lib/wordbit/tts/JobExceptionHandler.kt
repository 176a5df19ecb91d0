/*
 * Behaves exactly like EnqueueExceptionHandler: it sits under the given key and drops any uncaught
 * coroutine exception it receives.
 */
package lib.wordbit.tts

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class JobExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {}

}
