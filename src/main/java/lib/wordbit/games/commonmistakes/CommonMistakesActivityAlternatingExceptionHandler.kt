/*
 * Provides a coroutine context element that receives uncaught exceptions from root coroutines in
 * its scope and discards them.
 */
package lib.wordbit.games.commonmistakes

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

// Swallows every exception raised by the alternating animations.
class CommonMistakesActivityAlternatingExceptionHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
}
