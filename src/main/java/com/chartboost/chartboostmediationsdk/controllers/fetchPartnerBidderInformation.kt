package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest

import java.util.concurrent.ConcurrentHashMap

/**
 * Retrieve the bidder information for a given partner.
 *
 * @param controller  The partner controller instance.
 * @param partnerId  ID of the partner for which the bidder info will be retrieved.
 * @param metrics  Metrics object of the current pre-bid request.
 * @param bidTokens  Map instance to update with the results of this call.
 * @param context  Local context of the calling application.
 * @param request  The pre-bid request containing relevant data.
 *
 * @return The milliseconds elapsed for this call to finish.
 */
internal suspend fun fetchPartnerBidderInformation(
    controller: PartnerController,
    partnerId: String,
    metrics: Metrics,
    bidTokens: ConcurrentHashMap<String, Map<String, String>>,
    context: Context,
    request: PartnerAdPreBidRequest,
): Long {
    val startTime = System.currentTimeMillis()
    val adapter = controller.adapters[partnerId]

    // An unknown partner ID returns early. No bidTokens entry is written, start, end and success
    // stay unset, and only the near-zero duration is recorded.
    if (adapter == null) {
        return (System.currentTimeMillis() - startTime).also { metrics.duration = it }
    }

    var bidderInformation: Map<String, String>
    // This is separate from startTime, so the returned duration also covers the adapter lookup.
    metrics.start = System.currentTimeMillis()

    // Fetch bidder informations, instantiate an empty map if necessary.
    bidderInformation = try {
        // A failure Result and a thrown Exception both end as an empty token map with failed
        // metrics, so the partner still gets a bidTokens entry.
        adapter.fetchBidderInformation(context, request).fold(
            onSuccess = {
                metrics.end = System.currentTimeMillis()
                metrics.success = true
                it
            },
            onFailure = {
                it.endMetricsInError(metrics)
                mapOf()
            },
        )
    } catch (exception: Exception) {
        exception.endMetricsInError(metrics)
        mapOf()
    }

    // Concurrent fetches for different partners write here, which is why bidTokens is a
    // ConcurrentHashMap.
    bidTokens[partnerId] = bidderInformation

    return (System.currentTimeMillis() - startTime).also { metrics.duration = it }
}

/**
 * Helper extension function to produce an error metrics object.
 *
 * @param metrics  A metrics object that will be used for reporting.
 */
private fun Throwable.endMetricsInError(metrics: Metrics) {
    metrics.end = System.currentTimeMillis()
    metrics.success = false
    // Keeps the exception's own error if it has one, and otherwise uses PrebidError.Exception.
    metrics.chartboostMediationError = (this as? ChartboostMediationAdException)?.chartboostMediationError
        ?: ChartboostMediationError.PrebidError.Exception
    metrics.chartboostMediationErrorMessage = message
}
