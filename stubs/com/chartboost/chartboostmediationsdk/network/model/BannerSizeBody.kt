// Stands in for the Chartboost Mediation SDK adaptive-banner size report, written from SwapAdVisibilityCheck.
package com.chartboost.chartboostmediationsdk.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BannerAdDimensions(val width: Int, val height: Int)

@Serializable
data class BannerSizeBody(
    val auctionId: String,
    val creativeSize: BannerAdDimensions,
    val containerSize: BannerAdDimensions,
    val requestSize: BannerAdDimensions,
)
