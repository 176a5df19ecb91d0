package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context

import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Retrieve bidder informations from all partners.
 *
 * @param controller  The partner controller instance.
 * @param metricsDataSet  The metrics data set relevant to the current pre-bid request.
 * @param bidTokens  Bidder informations are added to this map, which will be used in the bid response.
 * @param context  Local context of the calling application.
 * @param request  The pre-bid request containing relevant data.
 *
 * @return A list containing the elapsed milliseconds for each partner's bidder information retrieval.
 */
internal suspend fun CoroutineScope.routeBidderInformation(
    controller: PartnerController,
    metricsDataSet: MutableSet<Metrics>,
    bidTokens: ConcurrentHashMap<String, Map<String, String>>,
    context: Context,
    request: PartnerAdPreBidRequest,
): List<Long> {
    // Starts one async fetch per adapter key, and all of them run concurrently in this scope. The
    // returned durations follow the key order.
    return controller.adapters.keys.map { partnerId ->
            val metrics = Metrics(partnerId, TrackingEvent.PREBID)
            // Each Metrics object is added to the set before its fetch finishes and is filled in
            // later. The add runs in the caller's coroutine, not inside async.
            metricsDataSet.add(metrics)
            val elapsed: Deferred<Long> = async {
                fetchPartnerBidderInformation(controller, partnerId, metrics, bidTokens, context, request)
            }
            elapsed
        }.awaitAll()
}
