/*
 * Coroutine exception handler for the peekAndInit coroutines, installed under the key it is given.
 */
package lib.page.core.ad.dialog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** peekAndInit 코루틴 예외 처리기 */
internal class PeekAndInitExceptionHandler(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Empty body: a caught exception is neither logged nor rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
