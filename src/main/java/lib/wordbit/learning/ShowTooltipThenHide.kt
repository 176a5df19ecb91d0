/*
 * When the screen was not opened from a popup, shows the tooltip for five seconds if the stored
 * counter is 3 to 5, then always increments that counter.
 */
package lib.wordbit.learning

import android.view.View

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun LearnFragment.showTooltipThenHide(scope: CoroutineScope) {
	// Returning here also skips the counter increment.
	if (fromPopup) return
	val step = withContext(
		Dispatchers.IO
	) {
		readCommonMistakesCount()
	}
	// The count is read before this call increments it, so starting from 0 the tooltip shows on
	// the fourth, fifth and sixth calls.
	if (step in 3..5) {
		runCatching {
			_binding?.tooltip?.visibility = View.VISIBLE
		}

		try {
			delay(5000)
		} catch (e: CancellationException) {
			// Cancellation only cuts the wait short; the open count below is still recorded.
		} finally {
			// NonCancellable lets the hide still run after the coroutine has been cancelled.
			withContext(
				NonCancellable
			) {
				hideTooltip()
			}
		}
	}
	// NonCancellable keeps the increment from being skipped when the caller has been cancelled.
	withContext(
		(Dispatchers.IO + NonCancellable)
	) {
		countDeliveryOpens()
	}
}
