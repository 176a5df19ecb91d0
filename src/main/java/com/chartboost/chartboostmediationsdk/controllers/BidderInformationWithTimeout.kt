/*
 * Caps the bidder-information fetch at prebidFetchTimeoutMs. When the limit passes, withTimeout
 * cancels fetchBidderInformationBlock and throws TimeoutCancellationException to the caller. The
 * caller's metrics set is passed in by reference, so entries added before cancellation stay with
 * the caller.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context

import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.withTimeout

/**
 * Get bidder information with a timeout given by the controller's prebid fetch timeout.
 */
suspend fun PartnerController.bidderInformationWithTimeout(
    metricsDataSet: MutableSet<Metrics>,
    bidTokens: ConcurrentHashMap<String, Map<String, String>>,
    context: Context,
    partnerAdPreBidRequest: PartnerAdPreBidRequest,
): List<Long> = withTimeout(prebidFetchTimeoutMs) {
    // The block's List<Long> becomes this function's result.
    fetchBidderInformationBlock(
        metricsDataSet,
        bidTokens,
        context,
        partnerAdPreBidRequest,
    )
}
