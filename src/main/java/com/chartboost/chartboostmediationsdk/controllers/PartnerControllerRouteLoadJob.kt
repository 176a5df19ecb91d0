/*
 * Runs a partner ad load under a format-specific timeout and turns an expired timeout into a
 * reported failure. The load goes through the controller's routePartnerLoad, which is handed both
 * loadAdResult and the metric set. Only on timeout does this function post a failed LOAD event and
 * write an AdRequestTimeout failure into loadAdResult, so the caller reads the same shared ref
 * either way.
 */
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
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun routeLoadJob(
    controller: PartnerController,
    request: PartnerAdLoadRequest,
    metricDataList: MutableSet<Metrics>,
    auctionId: String,
    lineItemId: String,
    isMediation: Boolean,
    placementType: String,
    context: Context,
    loadAdResult: Ref.ObjectRef<Result<PartnerAd>>
) {
    // The timeout depends on the request's ad format, so different formats can wait different
    // lengths of time.
    val loadTimeout = controller.getLoadTimeoutMs(request.format)
    val timedOutResult =
        withTimeoutOrNull(loadTimeout) {
            controller.routePartnerLoad(
                request,
                metricDataList,
                context,
                auctionId,
                lineItemId,
                isMediation,
                placementType,
                loadAdResult
            )
        }
    // A null result means the load did not finish within the timeout.
    if (timedOutResult == null) {
        val chartboostMediationTimeoutError =
            ChartboostMediationError.LoadError.AdRequestTimeout
        // The banner size is only reported for adaptive banners.
        val size: Size? = request.bannerSize?.let { bannerSize ->
            ChartboostMediationBannerAdView.ChartboostMediationBannerSize.asSize(bannerSize)
                ?.takeIf { bannerSize.isAdaptive }
        }
        // The failure is posted here because the block passed to withTimeoutOrNull was cancelled
        // when the timeout expired. The network type is derived from isMediation, and the line
        // item and partner placement identify the slot that failed.
        MetricsManager.postMetricsDataForFailedEvent(
            request.partnerId,
            TrackingEvent.LOAD,
            auctionId,
            chartboostMediationError = chartboostMediationTimeoutError,
            chartboostMediationErrorMessage = chartboostMediationTimeoutError.message,
            chartboostMediationSdkAdFormat = placementType,
            size = size,
            chartboostMediationPlacementName = request.identifier,
            networkType = Metrics.NetworkType.getType(isMediation),
            lineItemId = lineItemId,
            partnerPlacement = request.partnerPlacement
        )
        // Writing the failure last replaces anything the cancelled load may already have stored in
        // loadAdResult.
        loadAdResult.element = Result.failure(
            ChartboostMediationAdException(
                chartboostMediationTimeoutError
            )
        )
    }
}
