package com.chartboost.chartboostmediationsdk.controllers.banners

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadRequest
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadResult
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError
import com.chartboost.chartboostmediationsdk.utils.LogController
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * Get the next ad load result.
 *
 * @param loadId        The load identifier.
 * @param request       The load request for this ad.
 * @param forceRefresh  Whether the loaded ad should be swapped in at the next refresh check.
 *
 * @return The [ChartboostMediationBannerAdLoadResult] for the load attempt.
 */
private suspend fun BannerController.getNextAdLoad(
    loadId: String,
    request: ChartboostMediationBannerAdLoadRequest,
    forceRefresh: Boolean,
): ChartboostMediationBannerAdLoadResult {
    // A cancelled coroutine does no load. Clearing fetchAdJob keeps later loads from being
    // reported as in progress.
    if (!currentCoroutineContext().isActive) {
        fetchAdJob = null
        return createAdLoadResult(
            loadId = loadId,
            payloadJsonObject = createPayloadJson(),
            error = LoadError.Unknown,
            placement = request.placement,
            creativeSize = ChartboostMediationBannerSize.asSize(request.size),
        )
    }

    // The view is held by reference and may be gone. Without it there is no context to load with,
    // so this counts as a failed load.
    val chartboostMediationBannerAdView = chartboostMediationBannerAdViewRef.get()
    if (chartboostMediationBannerAdView == null) {
        LogController.e("Failed to load banner ad because `chartboostMediationBannerAdView` is null.")
        handleLoadFailure()
        return createAdLoadResult(
            loadId = loadId,
            payloadJsonObject = createPayloadJson(),
            error = LoadError.Unknown,
            placement = request.placement,
            creativeSize = ChartboostMediationBannerSize.asSize(request.size),
        )
    }

    val adLoadParams = createAdLoadParams(
        request = request,
        loadId = loadId,
        chartboostMediationBannerAdView = chartboostMediationBannerAdView,
    )

    // Load ad
    val (roundTripLatencyMetrics, loadResult) = performAdLoad(
        context = chartboostMediationBannerAdView.context,
        adLoadParams = adLoadParams,
        adController = ChartboostMediationSdk.chartboostMediationInternal.adController,
    )

    // Enqueue the ad if it loaded with a view, otherwise report a failure
    if (loadResult != null) {
        loadResult.fold(
            onSuccess = { cachedAd ->
                if (cachedAd.partnerAd?.inlineView != null) {
                    // Make the new ad due for the next refresh right away
                    if (forceRefresh) {
                        // For example, with refreshTimeMillis at 30000 the shown time becomes
                        // 30001, already past the interval.
                        shownDurationMillis = (refreshTimeMillis + 1)
                    }
                    handleLoadSuccess(cachedAd, loadId)
                } else {
                    // A result with no inline view has nothing to display, so it is treated as a
                    // failed load.
                    handleLoadFailure()
                }
            },
            onFailure = {
                handleLoadFailure()
            },
        )
    } else {
        // No failure handling runs on this path; only the log records it.
        LogController.e("Chartboost Mediation is not initialized.")
    }
    // Refresh resumes after every attempt that reached the load, whether it succeeded or failed.
    checkAndResumeRefresh()
    return createAdLoadResult(
        loadId = loadId,
        payloadJsonObject = createPayloadJson(roundTripLatencyMetrics),
        error = if (loadResult?.getOrNull()?.partnerAd?.inlineView != null) null else getError(loadResult) ?: LoadError.Unknown,
        placement = request.placement,
        creativeSize = ChartboostMediationBannerSize.asSize(request.size),
    )
}
