package lib.wordbit.tts

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A no-op [CoroutineExceptionHandler] that ignores every exception it receives.
 */
class StopTtsExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Uncaught failures in coroutines carrying this handler are swallowed, never logged or
     * rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        /* do nothing */
    }
}
