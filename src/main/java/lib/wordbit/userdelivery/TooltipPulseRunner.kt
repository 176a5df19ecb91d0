/*
 * Reads a stored use counter and hides the pulse. For counts 3 to 5 it also shows the tooltip for
 * five seconds before hiding it, and then it stores the counter plus one. Preference reads and
 * writes run on the IO dispatcher.
 */
package lib.wordbit.userdelivery

import android.view.View.GONE
import android.view.View.VISIBLE
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.wordbit.delivery.others.DeliveryOthersActivity

internal class TooltipPulseRunner(
    private val activity: MemoDeliveryActivity
) {
    suspend fun run() {
        val count = withContext(Dispatchers.IO) {
            SharedPreferenceManager.getInt(DeliveryOthersActivity.createCountForCommonMistakesKey, 0)
        }
        activity.binding.containerBottom.pulse.visibility = GONE

        // For example, a stored 2 shows nothing and saves 3, while a stored 5 shows the tooltip
        // and saves 6.
        if (count in 3..5) {
            activity.binding.containerBottom.tooltip.visibility = VISIBLE
            try {
                delay(5_000L)
            } catch (e: CancellationException) {
                // 취소는 무시하고 finally에서 툴팁을 숨김
            } finally {
                // NonCancellable lets the tooltip be hidden even when cancellation cuts the wait
                // short.
                withContext(NonCancellable) {
                    activity.binding.containerBottom.tooltip.visibility = GONE
                }
            }
        }

        withContext(Dispatchers.IO) {
            SharedPreferenceManager.putInt(DeliveryOthersActivity.createCountForCommonMistakesKey, count + 1)
        }
    }
}
