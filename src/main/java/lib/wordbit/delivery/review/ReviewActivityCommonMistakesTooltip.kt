/*
 * Decides whether to show the common-mistakes tooltip from a persisted counter and then stores
 * that counter plus one. The pulse view is always hidden first.
 */
package lib.wordbit.delivery.review

import android.view.View
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ReviewActivityCommonMistakesTooltip(private val activity: ReviewActivity?) {
    suspend operator fun invoke() {
        // The counter is read off the main thread before any view is touched.
        val count = withContext(Dispatchers.IO) {
            ReviewActivityCreateCountForCommonMistakes().invoke()
        }
        activity?.binding?.containerBottom?.pulse?.visibility = View.GONE
        // Only counts 3, 4 and 5 show the tooltip for five seconds; a count of 2 skips it and
        // stores 3.
        if (count in 3..5) {
            activity?.binding?.containerBottom?.tooltip?.visibility = View.VISIBLE
            try {
                delay(5000)
            } catch (e: CancellationException) {
                // a cancelled wait still saves the count before the cancellation is passed on
                withContext(NonCancellable + Dispatchers.IO) {
                    ReviewActivitySaveCount(count).invoke()
                }
                throw e
            } finally {
                // NonCancellable lets the tooltip be hidden even when the wait was cancelled.
                withContext(NonCancellable) {
                    ReviewActivityHideTooltip(activity).invoke()
                }
            }
        }
        // A cancelled wait rethrows before reaching here, so the counter is saved once on either
        // path.
        withContext(Dispatchers.IO) {
            ReviewActivitySaveCount(count).invoke()
        }
    }
}
