/*
 * Coroutine exception handler whose context key comes from the caller; handleException has an
 * empty body, so exceptions passed to it are dropped.
 */
package lib.wordbit.learnstatistics

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

    class StatisticsExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }
