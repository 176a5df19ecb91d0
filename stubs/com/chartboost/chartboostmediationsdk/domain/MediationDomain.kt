// Stands in for the Chartboost Mediation SDK's domain types (exception, keywords, metrics, partner
// adapter contract, requests, cached ads, app config), written from the controllers in this SDK
// fragment and lib's ChartboostInterstitial. Metrics are kept in memory and logged, not posted.
package com.chartboost.chartboostmediationsdk.domain

import android.app.Activity
import android.content.Context
import android.util.Size
import android.view.View
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView.ChartboostMediationBannerSize
import com.chartboost.chartboostmediationsdk.network.model.BannerSizeBody
import com.chartboost.chartboostmediationsdk.utils.LogController
import org.json.JSONObject

class ChartboostMediationAdException(val chartboostMediationError: ChartboostMediationError) :
    Exception(chartboostMediationError.message)

class Keywords {
    private val keywords = mutableMapOf<String, String>()
    fun set(key: String, value: String): Boolean { keywords[key] = value; return true }
    fun get(): Map<String, String> = keywords.toMap()
}

enum class TrackingEvent { INITIALIZATION, PREBID, LOAD, SHOW, CLICK, EXPIRATION, REWARD, WINNER }

enum class AdFormat(val key: String) {
    BANNER("banner"), ADAPTIVE_BANNER("adaptive_banner"), INTERSTITIAL("interstitial"),
    REWARDED("rewarded"), REWARDED_INTERSTITIAL("rewarded_interstitial");
}

class Metrics(val partnerId: String?, val trackingEvent: TrackingEvent) {
    enum class NetworkType {
        BIDDING, MEDIATION;
        companion object {
            fun getType(isMediation: Boolean): NetworkType = if (isMediation) MEDIATION else BIDDING
        }
    }

    var auctionId: String? = null
    var lineItemId: String? = null
    var networkType: NetworkType? = null
    var partnerPlacement: String? = null
    var placementType: String? = null
    var size: Size? = null
    var start: Long? = null
    var end: Long? = null
    var duration: Long? = null
    var success: Boolean = false
    var chartboostMediationError: ChartboostMediationError? = null
    var chartboostMediationErrorMessage: String? = null
    var partnerSdkVersion: String = ""
    var partnerAdapterVersion: String = ""

    override fun toString(): String =
        "Metrics(partner=$partnerId, event=$trackingEvent, success=$success, duration=$duration, error=$chartboostMediationError)"
}

object MetricsManager {
    /** Every metrics set handed over, newest last (the SDK posts them to its server). */
    val posted: MutableList<Set<Metrics>> = mutableListOf()

    fun postMetricsData(
        metrics: Set<Metrics>,
        loadId: String? = null,
        adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>>? = null,
    ) {
        posted.add(metrics)
        LogController.d("metrics for load $loadId: $metrics")
    }

    /** One signature for every caller: the same value may come under either of two names. */
    fun postMetricsDataForFailedEvent(
        partnerId: String?,
        trackingEvent: TrackingEvent? = null,
        auctionId: String? = null,
        chartboostMediationError: ChartboostMediationError? = null,
        chartboostMediationErrorMessage: String? = null,
        exceptionThrown: String? = null,
        placementType: String? = null,
        chartboostMediationSdkAdFormat: String? = null,
        size: Size? = null,
        adSize: Size? = null,
        identifier: String? = null,
        loadId: String? = null,
        chartboostMediationPlacementName: String? = null,
        networkType: Metrics.NetworkType? = null,
        lineItemId: String? = null,
        partnerPlacement: String? = null,
        adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>>? = null,
        type: TrackingEvent? = null,
        error: ChartboostMediationError? = null,
        errorMessage: String? = null,
    ) {
        val metrics = Metrics(partnerId, trackingEvent ?: type ?: TrackingEvent.LOAD).also {
            it.auctionId = auctionId
            it.lineItemId = lineItemId
            it.networkType = networkType
            it.partnerPlacement = partnerPlacement
            it.placementType = placementType ?: chartboostMediationSdkAdFormat
            it.size = size ?: adSize
            it.success = false
            it.chartboostMediationError = chartboostMediationError ?: error
            it.chartboostMediationErrorMessage = chartboostMediationErrorMessage ?: errorMessage ?: exceptionThrown
        }
        postMetricsData(setOf(metrics), loadId ?: identifier ?: chartboostMediationPlacementName, adEventTrackers)
    }

    fun trackChartboostImpression(
        bids: Bids,
        loadId: String,
        bannerSize: String?,
        adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>>?,
    ) {
        LogController.d("impression for load $loadId, auction ${bids.auctionId}, size $bannerSize")
    }

    fun trackAdaptiveBannerSize(
        loadId: String,
        body: BannerSizeBody,
        adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>>?,
    ) {
        LogController.d("adaptive banner size for load $loadId: $body")
    }
}

object AppConfigStorage {
    var showTimeoutSeconds: Int = 5
    var shouldDisableSdk: Boolean = false
}

data class PartnerConfiguration(val credentials: JSONObject = JSONObject())

data class PartnerAdapterConfiguration(val partnerId: String, val partnerDisplayName: String)

data class PartnerAdLoadRequest(
    val partnerId: String,
    val mediationPlacement: String,
    val partnerPlacement: String,
    val format: AdFormat,
    val bannerSize: ChartboostMediationBannerSize? = null,
    val identifier: String = "",
    val adInteractionListener: AdInteractionListener,
)

data class PartnerAdPreBidRequest(
    val mediationPlacement: String,
    val format: AdFormat,
    val loadId: String,
)

class PartnerBannerSize(val size: Size, val type: String)

class PartnerAd(
    val ad: Any?,
    val details: Map<String, String>,
    val request: PartnerAdLoadRequest,
    val inlineView: View? = null,
    val partnerBannerSize: PartnerBannerSize? = null,
)

interface PartnerAdListener {
    fun onPartnerAdImpression(partnerAd: PartnerAd)
    fun onPartnerAdClicked(partnerAd: PartnerAd)
    fun onPartnerAdRewarded(partnerAd: PartnerAd)
    fun onPartnerAdDismissed(partnerAd: PartnerAd, error: ChartboostMediationAdException?)
    fun onPartnerAdExpired(partnerAd: PartnerAd)
}

interface AdInteractionListener {
    fun onImpressionTracked(partnerAd: PartnerAd)
    fun onClicked(partnerAd: PartnerAd)
    fun onRewarded(partnerAd: PartnerAd)
    fun onDismissed(partnerAd: PartnerAd, error: ChartboostMediationAdException?)
    fun onExpired(partnerAd: PartnerAd)
}

interface PartnerAdapter {
    val configuration: PartnerAdapterConfiguration
    suspend fun setUp(context: Context, partnerConfiguration: PartnerConfiguration): Result<Unit>
    suspend fun fetchBidderInformation(context: Context, request: PartnerAdPreBidRequest): Result<Map<String, String>>
    suspend fun load(context: Context, request: PartnerAdLoadRequest, partnerAdListener: PartnerAdListener): Result<PartnerAd>
    suspend fun show(activity: Activity, partnerAd: PartnerAd): Result<PartnerAd>
    suspend fun invalidate(partnerAd: PartnerAd): Result<PartnerAd>
    fun setConsents(context: Context, consents: Map<String, String>, modifiedKeys: Set<String>)
}

data class Bids(val auctionId: String, val loadId: String)

class CachedAd(
    val loadId: String,
    val bids: Bids,
    val partnerAd: PartnerAd?,
    val winningBidInfo: Map<String, String> = emptyMap(),
    val adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>> = emptyMap(),
)

data class AdLoadParams(
    val placement: String,
    val format: AdFormat,
    val loadId: String,
    val bannerSize: ChartboostMediationBannerSize?,
    val keywords: Keywords,
    val adInteractionListener: AdInteractionListener,
)

object PartnerAdUtils {
    fun getCreativeSizeFromPartnerAdDetails(partnerAd: PartnerAd): Size? =
        partnerAd.partnerBannerSize?.size
            ?: partnerAd.request.bannerSize?.let { Size(it.width, it.height) }
}
