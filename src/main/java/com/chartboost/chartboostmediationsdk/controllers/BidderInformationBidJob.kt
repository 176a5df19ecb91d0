package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context

import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PartnerController.fetchBidderInformation(
    partnerAdPreBidRequest: PartnerAdPreBidRequest,
    bidTokens: ConcurrentHashMap<String, Map<String, String>>,
    context: Context,
) {
    // The fetch block fills this set, and it is read again after the IO block returns.
    val metricsDataSet = mutableSetOf<Metrics>()
    withContext(Dispatchers.IO) {
        bidderInformationWithTimeout(metricsDataSet, bidTokens, context, partnerAdPreBidRequest)
    }
    // Metrics are posted only if the block returns. A timeout or other exception escapes
    // withContext and skips this line.
    MetricsManager.postMetricsData(metricsDataSet, partnerAdPreBidRequest.loadId)
}
