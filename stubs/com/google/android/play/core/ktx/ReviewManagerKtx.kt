// Stand-in for Google Play's in-app review Kotlin extensions (com.google.android.play.core.ktx).
package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

suspend fun ReviewManager.requestReview(): ReviewInfo = createReviewInfo()

suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    completeFlow(activity, reviewInfo)
}
