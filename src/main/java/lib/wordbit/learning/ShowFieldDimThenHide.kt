/*
 * For a Study result whose alreadyProgress flag is set, shows the dim overlay for one second,
 * gives it a throttled click handler that hides it, then hides it.
 */
package lib.wordbit.learning

import android.view.View

import kotlinx.coroutines.delay

import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.category.SelectCategoryResult

private fun LearnFragment.hideFieldDim(view: View) {
    binding.fieldDim.visibility = View.GONE
}

suspend fun LearnFragment.showFieldDimThenHide(result: SelectCategoryResult) {
    // Any result other than Study makes this cast throw ClassCastException.
    val goStudy = result as SelectCategoryResult.Study
    if (goStudy.alreadyProgress.not()) return

    binding.fieldDim.visibility = View.VISIBLE
    delay(1000)
    binding.fieldDim.onThrottleClick { hideFieldDim(it) }
    binding.fieldDim.visibility = View.GONE
}
