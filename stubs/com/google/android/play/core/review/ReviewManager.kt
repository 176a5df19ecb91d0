// Stand-in for Google Play's in-app review (com.google.android.play.core.review.ReviewManager). Without
// the Play Store there is no review dialog: a request gives a ReviewInfo and the flow ends at once,
// as the real flow does when Play decides not to show it.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context

class ReviewManager internal constructor(val context: Context) {
    /** How many review flows were launched (the real SDK does not tell). */
    var launchedFlows = 0
        private set

    fun createReviewInfo(): ReviewInfo = ReviewInfo()

    fun completeFlow(activity: Activity, reviewInfo: ReviewInfo) {
        launchedFlows++
    }
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = ReviewManager(context.applicationContext ?: context)
}
