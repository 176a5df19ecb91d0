/*
 * Runs one interval check for the main screen: it clears floating buttons, then either opens an
 * automatic review when one is flagged ready, or, once the interval count reaches its limit, shows
 * the review prompt and flags it ready for a later call.
 */
package lib.wordbit

import android.app.Activity
import android.content.Intent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.report.PreferenceUtils

suspend fun actionInterval(activity: Activity) {
    // Other activities return before any button or preference change.
    if (activity !is MainActivity) return
    withContext(Dispatchers.Main) {
        activity.clearFloatButtons()
    }

    if (SettingDataManager.isIntervalAutoStart() && PreferenceUtils.isIntervalReviewReady()) {
        // Cleared first so one ready flag starts at most one review; opening it starts the count over.
        PreferenceUtils.setIntervalReviewReady(false)
        PreferenceUtils.setIntervalCount(0)
        val intent = Intent(activity, ReviewActivity::class.java).apply {
            this.putExtra("type", DateReview.typeFive())
            this.putExtra("interval_auto", true)
        }
        activity.startActivity(intent)
    } else {
        // With a limit of 5, counts of 5 and up trigger this.
        if (PreferenceUtils.getIntervalCount() >= PreferenceUtils.getIntervalLimit()) {
            withContext(Dispatchers.Main) {
                activity.showIntervalReview()
            }
            PreferenceUtils.setIntervalReviewReady(true)
        }
    }
}
