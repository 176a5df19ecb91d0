package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import android.util.Size

import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdLoadRequest
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent

import kotlin.Result

import kotlin.jvm.internal.Ref
import kotlin.system.measureTimeMillis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Route a load request to its corresponding partner adapter.
 *
 * @param request The load request to forward to the partner.
 * @param loadMetricsSet Metrics data associated with the load.
 * @param context The context to load the ad with.
 * @param auctionId The auction ID associated with the load.
 * @param lineItemId The line item ID associated with the load.
 * @param isMediation Whether mediation is in use.
 * @param placementType The placement type associated with the load.
 * @param result Receives the ad load result.
 *
 * @return The load duration in milliseconds, or Unit if no adapter is found for the partner.
 */
internal suspend fun PartnerController.routePartnerLoad(
    request: PartnerAdLoadRequest,
    loadMetricsSet: MutableSet<Metrics>,
    context: Context,
    auctionId: String,
    lineItemId: String,
    isMediation: Boolean,
    placementType: String,
    result: Ref.ObjectRef<Result<PartnerAd>>,
): Any {
    // With no adapter for partnerId, no Metrics object joins loadMetricsSet. The failure is posted
    // directly here instead.
    val adapter = adapters[request.partnerId] ?: run {
        // Size is reported only for adaptive banners. Fixed or absent banner sizes send null.
        MetricsManager.postMetricsDataForFailedEvent(
            partnerId = request.partnerId,
            trackingEvent = TrackingEvent.LOAD,
            auctionId = auctionId,
            error = ChartboostMediationError.LoadError.AdapterNotFound,
            errorMessage = ChartboostMediationError.LoadError.AdapterNotFound.message,
            placementType = placementType,
            size = request.bannerSize
                ?.let { ChartboostMediationBannerAdView.ChartboostMediationBannerSize.asSize(it) }
                ?.takeIf { request.bannerSize?.isAdaptive == true },
            identifier = request.identifier,
        )
        // Callers still receive a failure Result even though no load was attempted.
        result.element = Result.failure(
            ChartboostMediationAdException(
                chartboostMediationError = ChartboostMediationError.LoadError.AdapterNotFound,
            ),
        )
        // Returning Unit instead of a duration is why the return type is Any. Callers must check
        // the type before treating the result as milliseconds.
        return Unit
    }

    // Added to the set before loading, so loadPartnerAd can update it in place.
    val metrics = Metrics(
        partnerId = adapter.configuration.partnerId,
        trackingEvent = TrackingEvent.LOAD,
    ).also { loadMetricsSet.add(it) }

    metrics.apply {
        this.auctionId = auctionId
        this.lineItemId = lineItemId
        this.networkType = Metrics.NetworkType.getType(isMediation)
        this.partnerPlacement = request.partnerPlacement
        this.placementType = placementType
        // Fixed-size banners leave size unset, matching the failure path above.
        if (request.bannerSize?.isAdaptive == true) {
            this.size = Size(request.bannerSize.width, request.bannerSize.height)
        }
    }

    // The measured time includes the dispatch to the main thread as well as the load itself.
    val duration = measureTimeMillis {
        withContext(Dispatchers.Main) {
            loadPartnerAd(metrics, adapter, context, request, auctionId, result)
        }
    }
    // Duration is recorded in the metrics and also returned to the caller.
    metrics.duration = duration
    return duration
}
