/*
 * Reads a stored counter on the IO dispatcher and hides the pulse view. It shows the tooltip for
 * five seconds when the counter is 3 to 5, then stores the counter plus one. Hiding the tooltip
 * and the write both run under NonCancellable, so they still happen if the caller is cancelled
 * during the wait.
 */
package lib.wordbit.delivery.matching

import android.view.View
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.wordbit.delivery.others.DeliveryOthersActivity

suspend fun clickListenerTooltipAction(activity: MatchingGameActivity) {
    val shouldShowTooltip = withContext(Dispatchers.IO) {
        SharedPreferenceManager.getInt(DeliveryOthersActivity.createCountForCommonMistakesKey, 0)
    }

    activity.binding.containerBottom.pulse.visibility = View.GONE
    // For example, a stored 2 shows nothing and writes 3, while a stored 5 shows the tooltip and
    // writes 6.
    if (shouldShowTooltip in 3..5) {
        activity.binding.containerBottom.tooltip.visibility = View.VISIBLE
        try {
            delay(5000)
        } catch (e: CancellationException) {
            // Cancellation is swallowed so that the count below is still stored
        } finally {
            withContext(NonCancellable) {
                activity.binding.containerBottom.tooltip.visibility = View.GONE
            }
        }
    }
    withContext(NonCancellable + Dispatchers.IO) {
        SharedPreferenceManager.putInt2(DeliveryOthersActivity.createCountForCommonMistakesKey, shouldShowTooltip + 1)
    }
}
