/*
 * Tracks the Chartboost impression for a banner that has just been swapped in, then checks whether
 * its view fits inside the banner container. The impression is always reported first. The size
 * check runs only after the controller's verification delay and only if the scope is still active.
 * Both views are measured in dips, and any case where the ad view exceeds the container is
 * reported as an adaptive banner size metric.
 */
package com.chartboost.chartboostmediationsdk.controllers.banners

import android.view.View
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize
import com.chartboost.chartboostmediationsdk.domain.AdFormat
import com.chartboost.chartboostmediationsdk.domain.CachedAd
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.network.model.BannerAdDimensions
import com.chartboost.chartboostmediationsdk.network.model.BannerSizeBody
import com.chartboost.chartboostmediationsdk.utils.Dips
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Once the banner has been shown, this code is responsible for:
 * * Tracking the Chartboost Impression
 * * Checking if the next banner ad view fits within the banner container
 */
internal suspend fun swapAdVisibilityCheck(
    scope: CoroutineScope,
    nextAd: CachedAd,
    bannerSize: ChartboostMediationBannerSize?,
    controller: BannerController,
    nextBannerAdView: View,
    chartboostMediationBannerAd: ChartboostMediationBannerAdView
) {
    val bids = nextAd.bids
    val loadId = nextAd.loadId
    val partnerAd = nextAd.partnerAd
    // The partner's own banner size type wins. Without it, the key is ADAPTIVE_BANNER only when
    // bannerSize is adaptive, and BANNER otherwise, including when bannerSize is null.
    val bannerSizeString = partnerAd?.partnerBannerSize?.type
        ?: (if (bannerSize?.isAdaptive == true) AdFormat.ADAPTIVE_BANNER else AdFormat.BANNER).key

    MetricsManager.trackChartboostImpression(
        bids,
        loadId,
        bannerSizeString,
        nextAd.adEventTrackers
    )

    // The widths and heights below are read only after this wait, not at swap time.
    delay(controller.timeToVerifyAdSizeJobMillis)

    // If the scope was cancelled during the wait, the size check is skipped; the impression has
    // already been sent.
    if (!scope.isActive) {
        return
    }

    // tracks the sizes when the next ad view is larger than the banner container
    val screenWidth = Dips.pixelsToIntDips(nextBannerAdView.width, nextBannerAdView.context)
    val screenHeight = Dips.pixelsToIntDips(nextBannerAdView.height, nextBannerAdView.context)
    val desiredWidth = Dips.pixelsToIntDips(
        chartboostMediationBannerAd.width,
        chartboostMediationBannerAd.context
    )
    val desiredHeight = Dips.pixelsToIntDips(
        chartboostMediationBannerAd.height,
        chartboostMediationBannerAd.context
    )
    // Either dimension is enough to trigger the report. For example, a 320x50 ad view in a 300x50
    // container is reported, while equal sizes are not.
    if (screenWidth > desiredWidth || screenHeight > desiredHeight) {
        val screenDimensions = BannerAdDimensions(screenWidth, screenHeight)
        val desiredSize = BannerAdDimensions(desiredWidth, desiredHeight)
        // A missing partner request or banner size is reported as 0 for that dimension.
        val serverRequestDimensions = BannerAdDimensions(
            nextAd.partnerAd?.request?.bannerSize?.width ?: 0,
            nextAd.partnerAd?.request?.bannerSize?.height ?: 0
        )
        MetricsManager.trackAdaptiveBannerSize(
            nextAd.loadId,
            BannerSizeBody(
                nextAd.bids.auctionId,
                screenDimensions,
                desiredSize,
                serverRequestDimensions
            ),
            nextAd.adEventTrackers
        )
    }
}
