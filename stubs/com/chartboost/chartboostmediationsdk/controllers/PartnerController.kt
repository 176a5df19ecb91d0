// Stands in for the Chartboost Mediation SDK partner controller, written from the extension
// functions and jobs in this package that run on it: it holds the partner adapters and records the
// outcome of each setup, load and show in the metrics.
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.AdFormat
import com.chartboost.chartboostmediationsdk.domain.AdInteractionListener
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdListener
import com.chartboost.chartboostmediationsdk.domain.PartnerAdPreBidRequest
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter
import com.chartboost.chartboostmediationsdk.domain.PartnerConfiguration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope

/**
 * Setup, load and show outcomes all land in the same way. The end time and success flag are
 * stamped on the metric. A failure also takes the exception's own ChartboostMediationError if it
 * carries one, or else the group's Exception error; a plain IllegalStateException on load, for
 * example, is recorded as LoadError.Exception. Banner and adaptive banner loads get the 15 s
 * timeout and every other format gets 30 s. createPartnerAdListener ignores the auction ID.
 */
class PartnerController(val adapters: Map<String, PartnerAdapter> = emptyMap()) {
    data class AdapterInfo(val partnerVersion: String, val adapterVersion: String)

    class PartnerShowResult(val partnerAd: PartnerAd, val metrics: Set<Metrics>)

    companion object {
        val adapterInfo: MutableMap<String, AdapterInfo> = ConcurrentHashMap()
    }

    var prebidFetchTimeoutMs: Long = 5_000L
    var bannerLoadTimeoutMs: Long = 15_000L
    var fullscreenLoadTimeoutMs: Long = 30_000L

    fun getLoadTimeoutMs(format: AdFormat): Long = when (format) {
        AdFormat.BANNER, AdFormat.ADAPTIVE_BANNER -> bannerLoadTimeoutMs
        else -> fullscreenLoadTimeoutMs
    }

    suspend fun setUp(context: Context, adapter: PartnerAdapter, configuration: PartnerConfiguration, metric: Metrics) {
        val result = adapter.setUp(context, configuration)
        metric.end = System.currentTimeMillis()
        metric.success = result.isSuccess
        if (result.isFailure) {
            metric.chartboostMediationError = failureError(result, ChartboostMediationError.InitializationError.Exception)
            metric.chartboostMediationErrorMessage = result.exceptionOrNull()?.message
        }
    }

    fun handleLoadResult(result: Result<PartnerAd>, metrics: Metrics) =
        record(result, metrics, ChartboostMediationError.LoadError.Exception)

    fun handleShowResult(result: Result<PartnerAd>, metrics: Metrics) =
        record(result, metrics, ChartboostMediationError.ShowError.Exception)

    fun createPartnerAdListener(listener: AdInteractionListener, auctionId: String?): PartnerAdListener =
        ForwardingPartnerAdListener(listener)

    suspend fun fetchBidderInformationBlock(
        metricsDataSet: MutableSet<Metrics>,
        bidTokens: ConcurrentHashMap<String, Map<String, String>>,
        context: Context,
        request: PartnerAdPreBidRequest,
    ): List<Long> = coroutineScope {
        routeBidderInformation(this@PartnerController, metricsDataSet, bidTokens, context, request)
    }

    private fun record(result: Result<PartnerAd>, metrics: Metrics, fallback: ChartboostMediationError) {
        metrics.end = System.currentTimeMillis()
        metrics.success = result.isSuccess
        if (result.isFailure) {
            metrics.chartboostMediationError = failureError(result, fallback)
            metrics.chartboostMediationErrorMessage = result.exceptionOrNull()?.message
        }
    }

    private fun failureError(result: Result<*>, fallback: ChartboostMediationError): ChartboostMediationError =
        (result.exceptionOrNull() as? ChartboostMediationAdException)?.chartboostMediationError ?: fallback
}
