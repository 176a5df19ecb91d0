/*
 * Reads the stored open count off the main thread and hides the pulse. When the count is in range,
 * it shows the tooltip for five seconds, then writes the count plus one back.
 */
package lib.wordbit.learnstatistics

import android.view.View
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.wordbit.delivery.others.DeliveryOthersActivity

    /**
     * 자주 틀린 단어에 대한 오픈 횟수 카운트가 3, 4, 5 회 일때만 말풍선을 보여준다.
     */
    private suspend fun LearnStatisticsActivity.runTooltipCountCheck() {
        val count = withContext(Dispatchers.IO) {
            SharedPreferenceManager.getInt(
                DeliveryOthersActivity.createCountForCommonMistakesKey, 0
            )
        }

        binding.containerBottom.pulse.visibility = View.GONE

        if (count in 3..5) {
            binding.containerBottom.tooltip.visibility = View.VISIBLE
            try {
                delay(5000)
            } catch (e: CancellationException) {
                // 취소되어도 카운트 증가는 계속 진행한다.
            } finally {
                // NonCancellable lets the hide run even when the coroutine was cancelled during
                // the delay.
                withContext(NonCancellable) {
                    binding.containerBottom.tooltip.visibility = View.GONE
                }
            }
        }

        // The increment runs after every call, whether or not the tooltip showed, so the count
        // keeps rising past 5.
        withContext(Dispatchers.IO) {
            SharedPreferenceManager.putInt2(
                DeliveryOthersActivity.createCountForCommonMistakesKey, (count + 1)
            )
        }
    }
