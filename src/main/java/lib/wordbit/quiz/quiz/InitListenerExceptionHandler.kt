package lib.wordbit.quiz.quiz

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * CoroutineExceptionHandler that swallows all exceptions and does nothing.
 * Used in listener coroutines.
 */
class InitListenerExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * This is called only for uncaught exceptions of a launch-style root coroutine.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Swallow all exceptions
    }
}
