package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context

import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

suspend fun PartnerController.fetchBidderInformation(
    partnerAdPreBidRequest: PartnerAdPreBidRequest,
    bidTokens: ConcurrentHashMap<String, Map<String, String>>,
    context: Context,
) {
    // The fetch block fills this set, and it is read again after the IO block returns.
    val metricsDataSet = mutableSetOf<Metrics>()
    try {
        withContext(Dispatchers.IO) {
            bidderInformationWithTimeout(metricsDataSet, bidTokens, context, partnerAdPreBidRequest)
        }
    } catch (e: TimeoutCancellationException) {
        // The fetch timed out; the metrics gathered so far are still posted below.
    }
    // Metrics are posted after the block returns or times out. Any other exception escapes
    // withContext and skips this line.
    MetricsManager.postMetricsData(metricsDataSet, partnerAdPreBidRequest.loadId)
}
