/*
 * Reads a stored counter off the main thread and hides the pulse view. The bottom tooltip is shown
 * only for some counter values, and then the counter is saved plus one. View visibility is set
 * outside the IO blocks, so callers need a coroutine on the main thread.
 */
package lib.wordbit.delivery.others

import android.view.View
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager

internal suspend fun runPulseTooltip(activity: DeliveryOthersActivity) {
    // An unset count reads as 0. For example, a stored 2 shows nothing and saves 3, while a stored
    // 3 shows the tooltip and saves 4.
    val revCreateCountForCommonMistakes = withContext(Dispatchers.IO) {
        SharedPreferenceManager.getInt(DeliveryOthersActivity.createCountForCommonMistakesKey, 0)
    }

    activity.binding.containerBottom.pulse.visibility = View.GONE
    // The tooltip is shown for five seconds while the stored count is between 3 and 5
    if (revCreateCountForCommonMistakes in 3..5) {
        activity.binding.containerBottom.tooltip.visibility = View.VISIBLE
        try {
            delay(5000)
            withContext(NonCancellable) {
                activity.binding.containerBottom.tooltip.visibility = View.GONE
            }
        } catch (e: CancellationException) {
            withContext(NonCancellable) {
                activity.binding.containerBottom.tooltip.visibility = View.GONE
            }
        } catch (e: Throwable) {
            withContext(NonCancellable) {
                activity.binding.containerBottom.tooltip.visibility = View.GONE
            }
            throw e
        }
    }
    // The count rises on each call that reaches here, whether or not the tooltip showed, so after
    // showings at 3, 4 and 5 it leaves the window.
    withContext(Dispatchers.IO) {
        SharedPreferenceManager.putInt2(
            DeliveryOthersActivity.createCountForCommonMistakesKey,
            revCreateCountForCommonMistakes + 1
        )
    }
}
