package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Handles exceptions thrown during prebidding calls.
 * It will always treat exceptions as errors and report them as failed prebid metrics.
 *
 * @param request  The pre-bid request associated with the load.
 */
internal class PrebidExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val request: PartnerAdPreBidRequest,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Only posts a failed PREBID metric and, unlike the load handler, stores no result.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Partner and auction IDs are passed as null because this handler holds only the request.
        // The error falls back to PrebidError.Exception when the exception carries none.
        MetricsManager.postMetricsDataForFailedEvent(
            partnerId = null,
            trackingEvent = TrackingEvent.PREBID,
            auctionId = null,
            chartboostMediationError = (exception as? ChartboostMediationAdException)?.chartboostMediationError
                ?: ChartboostMediationError.PrebidError.Exception,
            exceptionThrown = exception.message,
            loadId = request.loadId,
        )
    }
}
