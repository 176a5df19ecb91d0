/*
 * Calls the adapter's show and times it. The controller records a returned result on the metric,
 * and this function marks the metric failed itself when show throws.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.app.Activity
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter

internal suspend fun showWithTiming(
    metric: Metrics,
    controller: PartnerController,
    adapter: PartnerAdapter,
    activity: Activity,
    partnerAd: PartnerAd,
): Long {
    metric.start = System.currentTimeMillis()
    // The returned duration is measured from this second timestamp, not from metric.start.
    val start = System.currentTimeMillis()
    try {
        val showResult = adapter.show(activity, partnerAd)
        controller.handleShowResult(showResult, metric)
    } catch (exception: Exception) {
        // Only Exception subclasses are caught, so other Throwables propagate without duration
        // being set.
        metric.apply {
            end = System.currentTimeMillis()
            success = false
            chartboostMediationError = ChartboostMediationError.ShowError.Exception
            chartboostMediationErrorMessage = exception.message
                ?: ChartboostMediationError.ShowError.Exception.message
        }
    }
    val timeTaken = System.currentTimeMillis() - start
    metric.duration = timeTaken
    return timeTaken
}
