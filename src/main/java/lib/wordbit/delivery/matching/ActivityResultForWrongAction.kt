/*
 * After a wrong match, waits briefly and then, on the main thread, re-enables every content and
 * meaning button and restores the default look of each side whose row index is not in its solved
 * list. Only after that does it clear the view model's selection state.
 */
package lib.wordbit.delivery.matching

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lib.wordbit.R

suspend fun activityResultForWrongAction(activity: MatchingGameActivity) {
    // The 300 ms pause keeps the current button styling on screen before it is reset.
    delay(300)
    withContext(Dispatchers.Main) {
        for (binding in activity.inflateviewList) {
            binding.btnMatchContent.isClickable = true
            binding.btnMatchMean.isClickable = true
        }

        for (index in activity.inflateviewList.indices) {
            val binding = activity.inflateviewList[index]
            // indexOf returns -1 only for unsolved rows, so with solvedIndexList [0, 2], row 2 is
            // skipped and row 1 is reset.
            val solvedIndex = activity.viewModel.solvedIndexList.indexOf(index)
            if (solvedIndex == -1) {
                binding.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                binding.textMatchContent.setTextColor(activity.resources.getColor(R.color.match_content_color, null))
            }
        }

        for (index in activity.inflateviewList.indices) {
            val binding = activity.inflateviewList[index]
            // Meaning buttons are checked against a separate list from content buttons.
            val solvedIndex = activity.viewModel.solvedMeanIndexList.indexOf(index)
            if (solvedIndex == -1) {
                binding.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                binding.textMatchMean.setTextColor(activity.resources.getColor(R.color.white, null))
            }
        }
    }
    // This runs after withContext returns, so the selection is cleared only once the reset is
    // done.
    activity.viewModel.resetSelectVariable()
}
