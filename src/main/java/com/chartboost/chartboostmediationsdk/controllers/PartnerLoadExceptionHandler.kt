package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdLoadRequest
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent

import kotlin.Result
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Handles exceptions thrown during partner ad loads.
 * It will always treat exceptions as errors and set the included [Result] to a load failure.
 *
 * @param request  The load request associated with the loads.
 * @param result   An object reference to a nullable Result, should not be null as it is used internally.
 */
internal class PartnerLoadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val request: PartnerAdLoadRequest,
    private val isMediation: Boolean,
    private val auctionId: String,
    private val placementType: String,
    private val lineItemId: String,
    private val result: Ref.ObjectRef<Result<PartnerAd>?>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Posts the failed LOAD metric first, then stores a failure in the shared result, which is the
     * handler's only output to the caller.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The metric keeps the thrown exception's own error when it is a
        // ChartboostMediationAdException, and otherwise falls back to LoadError.Exception.
        MetricsManager.postMetricsDataForFailedEvent(
            partnerId = request.partnerId,
            trackingEvent = TrackingEvent.LOAD,
            auctionId = auctionId,
            chartboostMediationError = (exception as? ChartboostMediationAdException)?.chartboostMediationError
                ?: ChartboostMediationError.LoadError.Exception,
            exceptionThrown = exception.message,
            placementType = placementType,
            adSize = request.bannerSize?.takeIf { it.isAdaptive }?.let {
                // Only adaptive banner sizes are reported; fixed sizes and requests without a
                // banner size pass null.
                ChartboostMediationBannerAdView.ChartboostMediationBannerSize.asSize(
                    it,
                )
            },
            loadId = request.identifier,
            networkType = Metrics.NetworkType.getType(isMediation),
            lineItemId = lineItemId,
            partnerPlacement = request.partnerPlacement,
        )
        // The stored failure is always LoadError.Exception, even when the metric above carried a
        // more specific error.
        result.element = Result.failure(
            ChartboostMediationAdException(
                ChartboostMediationError.LoadError.Exception
            ),
        )
    }
}
