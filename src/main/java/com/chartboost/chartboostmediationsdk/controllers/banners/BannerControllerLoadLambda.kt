/*
 * Loads a banner when the publisher asks for one, and returns a load result in every case instead
 * of throwing. It reuses the cached ad for a repeat placement and size, and refuses the load while
 * another load is running. It needs the banner view to still be reachable. It then waits on
 * performAdLoad and records the request. On success it builds the result, hands the ad to
 * handleLoadSuccess, shows it at once with swapAd and starts watching fullscreen ad state.
 */
package com.chartboost.chartboostmediationsdk.controllers.banners

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadRequest
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadResult
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError
import com.chartboost.chartboostmediationsdk.domain.PartnerAdUtils
import com.chartboost.chartboostmediationsdk.utils.LogController

/**
 * Load a new banner.
 *
 * @param request The ad load request.
 *
 * @return The [ChartboostMediationBannerAdLoadResult] for the load attempt.
 */
internal suspend fun BannerController.loadBanner(
    request: ChartboostMediationBannerAdLoadRequest,
): ChartboostMediationBannerAdLoadResult {
    // Both placement and size must match the last recorded request. A request that differs in
    // either one starts a new load instead of renewing the cached ad.
    if ((request.placement == cachedRequest?.placement) && (request.size == cachedRequest?.size)) {
        return renewCachedAd()
    }

    // Validate load state
    val loadId = generateLoadId()
    // A publisher load is already running. This load returns LoadInProgress and changes no
    // controller state.
    if (isPublisherTriggeredLoad) {
        LoadError.LoadInProgress.let { error ->
            LogController.w(error.message)
            return createAdLoadResult(
                loadId = loadId,
                payloadJsonObject = createPayloadJson(),
                error = error,
                placement = request.placement,
                creativeSize = ChartboostMediationBannerSize.asSize(request.size),
            )
        }
    }

    // Check view
    val chartboostMediationBannerAdView = chartboostMediationBannerAdViewRef.get()
    // The view reference can come back empty, so the load fails with Unknown. This happens before
    // isPublisherTriggeredLoad is set, so the flag is left as it was.
    if (chartboostMediationBannerAdView == null) {
        LogController.e("Failed to load banner ad because `chartboostMediationBannerAdView` is null.")
        return createAdLoadResult(
            loadId = loadId,
            payloadJsonObject = createPayloadJson(),
            error = LoadError.Unknown,
            placement = request.placement,
            creativeSize = ChartboostMediationBannerSize.asSize(request.size),
        )
    }

    // The flag is set before the fetchAdJob check. When a refresh fetch is running, the early
    // return below leaves it set, which is what the log's "next load" wording relies on.
    isPublisherTriggeredLoad = true
    if (fetchAdJob != null) {
        LoadError.LoadInProgress.let { error ->
            LogController.w(error.message + " Treating the next load as a publisher initiated load.")
            return createAdLoadResult(
                loadId = loadId,
                payloadJsonObject = createPayloadJson(),
                error = error,
                placement = request.placement,
                creativeSize = ChartboostMediationBannerSize.asSize(request.size),
            )
        }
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

    // Report the load error, if any
    val loadError = getError(loadResult)
    // The request is recorded even when the load fails. A later call with the same placement and
    // size then takes the renewCachedAd path at the top.
    cachedRequest = request
    if (loadError != null) {
        // Clearing the flag on failure keeps the next publisher load from being rejected by the
        // LoadInProgress check above.
        isPublisherTriggeredLoad = false
        LogController.e("Failed to load banner ad with error: $loadError")
        loadError.let { error ->
            return createAdLoadResult(
                loadId = loadId,
                payloadJsonObject = createPayloadJson(),
                error = error,
                placement = request.placement,
                creativeSize = ChartboostMediationBannerSize.asSize(request.size),
            )
        }
    }

    // Reached only when getError found no error, so the cached ad is taken from a load that
    // succeeded.
    val ad = getCachedAd(loadResult)
    val adLoadResult =
        createAdLoadResult(
            loadId = ad.loadId,
            payloadJsonObject = createPayloadJson(roundTripLatencyMetrics),
            error = null,
            winningBidInfo = ad.winningBidInfo,
            placement = request.placement,
            creativeSize = ad.partnerAd?.let { partnerAdDetails ->
                PartnerAdUtils.getCreativeSizeFromPartnerAdDetails(
                    partnerAdDetails,
                )
            } ?: ChartboostMediationBannerSize.asSize(
                ChartboostMediationBannerSize.STANDARD,
            ),
        )

    // Enqueue the ad if the request was successful
    handleLoadSuccess(ad, loadId)
    // Swaps the new ad in right away instead of waiting for the next refresh check.
    swapAd()
    // When there is no fullscreen showing state, nothing is subscribed.
    fullscreenAdShowingState?.subscribe(fullscreenAdShowingStateObserver)
    return adLoadResult
}
