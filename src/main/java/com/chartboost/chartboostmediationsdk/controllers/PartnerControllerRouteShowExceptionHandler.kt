/*
 * Catches an uncaught exception from a show coroutine and turns it into a failed SHOW outcome. It
 * reports the failure straight to the server with the ad's event trackers. It also stores a failed
 * metric in the shared ObjectRef, so the caller still gets a PartnerShowResult even though the
 * show job never finished.
 */
package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.ServerEventTracker
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key is passed to the base element so the handler is placed in a coroutine context under
 * CoroutineExceptionHandler.Key.
 */
class PartnerControllerRouteShowExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val partnerAd: PartnerAd,
    private val auctionIdentifier: String,
    private val adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>>,
    private val internalAdShowResult: Ref.ObjectRef<PartnerController.PartnerShowResult>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val chartboostMediationShowErrorException = ChartboostMediationError.ShowError.Exception
        // When the exception has no message, the generic show exception error's message is used
        // instead, both here and in the metric below.
        MetricsManager.postMetricsDataForFailedEvent(
            partnerId = partnerAd.request.partnerId,
            type = TrackingEvent.SHOW,
            auctionId = auctionIdentifier,
            chartboostMediationError = chartboostMediationShowErrorException,
            chartboostMediationErrorMessage = exception.message
                ?: chartboostMediationShowErrorException.message,
            partnerPlacement = partnerAd.request.partnerPlacement,
            adEventTrackers = adEventTrackers
        )

        // This metric sets no start, end or duration, since the show's own timing metric is a
        // local of the show job and cannot be reached from the handler.
        val metric = Metrics(partnerAd.request.partnerId, TrackingEvent.SHOW).apply {
            success = false
            auctionId = auctionIdentifier
            chartboostMediationError = chartboostMediationShowErrorException
            chartboostMediationErrorMessage =
                exception.message ?: chartboostMediationShowErrorException.message
        }
        val metricSet = setOf(metric)
        internalAdShowResult.element = PartnerController.PartnerShowResult(partnerAd, metricSet)
    }
}
