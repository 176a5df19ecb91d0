/*
 * Runs one partner adapter load, records its start time on the given metrics, and returns the
 * outcome through a Ref holder rather than a return value. A thrown exception becomes a failed
 * Result and failed metrics. The adapter's own error is kept when the exception carries one.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdLoadRequest
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter

import kotlin.Result

import kotlin.jvm.internal.Ref

internal suspend fun PartnerController.loadPartnerAd(
    metrics: Metrics,
    it: PartnerAdapter,
    context: Context,
    request: PartnerAdLoadRequest,
    auctionId: String?,
    result: Ref.ObjectRef<Result<PartnerAd>>,
) {
    // start is set before any adapter work, so the timing also covers listener creation.
    metrics.start = System.currentTimeMillis()
    try {
        val listener = createPartnerAdListener(request.adInteractionListener, auctionId)
        val loadResult = it.load(context, request, listener)
        handleLoadResult(loadResult, metrics)
        result.element = loadResult
    } catch (exception: Exception) {
        metrics.end = System.currentTimeMillis()
        metrics.success = false
        // An exception that is not a ChartboostMediationAdException, such as an
        // IllegalStateException, is recorded as LoadError.Exception. The message from the original
        // exception is still kept.
        val error = (exception as? ChartboostMediationAdException)?.chartboostMediationError
            ?: ChartboostMediationError.LoadError.Exception
        metrics.chartboostMediationError = error
        metrics.chartboostMediationErrorMessage = exception.message
        // The result carries the same error that the metrics above record.
        result.element = Result.failure(ChartboostMediationAdException(error))
    }
}
