package lib.wordbit.aichatbot.ui

import android.app.Activity
import android.content.Context
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Opens the store's in-app review; completed runs when the flow has been shown, error when it
 * could not be (no activity, or the store refused).
 */
suspend fun Context.showReviewDialog(
    activity: Activity?,
    completed: () -> Unit,
    error: (Exception) -> Unit,
) {
    if (activity == null) {
        error(IllegalStateException("no activity"))
        return
    }
    try {
        val manager = ReviewManagerFactory.create(this)
        manager.launchReview(activity, manager.requestReview())
        completed()
    } catch (e: Exception) {
        error(e)
    }
}
