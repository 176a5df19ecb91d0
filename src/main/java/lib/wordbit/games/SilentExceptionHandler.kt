package lib.wordbit.games

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 로그를 찍지 않는 예외 핸들러.
 */
class SilentExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Exceptions delivered here are dropped: nothing is logged, rethrown or reported.
     */
    override fun handleException(
        context: CoroutineContext, exception: Throwable
    ) {
        // 예외 처리(로그 기록 등)를 하지 않고 무시
    }
}
