/*
 * Handles the buttons of the daily feed's finish-category dialog for a controller. Negative shows
 * the current item again. Positive marks the category finished, can disable the feed, and then
 * calls onFinishCategory.
 */
package lib.wordbit

import lib.wordbit.dailyfeed.DailyFeedManager

class FinishCategoryListener(private val flag: Boolean, private val controller: BaseItemController) : DailyFeedManager.DialogFinishCategoryListener {
    override fun onNegative() {
        controller.showItem(controller.currentItem)
    }

    override fun onPositive() {
        if (DailyFeedManager.getInstance().isEnabled()) {
            DailyFeedManager.setCategoryFinished(true)
        }
        // The enabled check above runs first, so the finished mark is set before flag turns the
        // feed off.
        if (flag) {
            DailyFeedManager.getInstance().setEnabled(false)
        }
        controller.onFinishCategory()
    }
}
