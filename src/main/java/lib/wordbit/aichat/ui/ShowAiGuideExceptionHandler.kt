/*
 * A coroutine exception handler that discards every uncaught exception it receives, so a coroutine
 * failing under it neither crashes the process nor logs anything.
 */
package lib.wordbit.aichat.ui

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

private class ShowAiGuideExceptionHandler(key: CoroutineExceptionHandler.Key)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 예외는 무시한다
    }
}
