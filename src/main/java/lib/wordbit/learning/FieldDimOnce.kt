/*
 * Dims the learning screen after a study selection whose alreadyProgress flag is set. The dim view
 * shows for one second, gets a throttled click handler that hides it, and is then hidden.
 */
package lib.wordbit.learning

import android.view.View
import kotlinx.coroutines.delay
import lib.page.core.util.ViewExtensions
import lib.wordbit.category.SelectCategoryResult

internal suspend fun LearnFragment.showFieldDimOnce(result: SelectCategoryResult) {
    // Precondition: result must be a Study, or the cast throws.
    if (((result as SelectCategoryResult.Study)).alreadyProgress) {
        binding.fieldDim.visibility = View.VISIBLE
        delay(1000)
        ViewExtensions.onThrottleClick(binding.fieldDim) {
            binding.fieldDim.visibility = View.GONE
        }

        binding.fieldDim.visibility = View.GONE
    }
}
