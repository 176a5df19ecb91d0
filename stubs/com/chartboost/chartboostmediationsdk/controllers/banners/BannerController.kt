// Stands in for the Chartboost Mediation SDK banner controller, written from the banner load,
// refresh and swap jobs in this package: it holds the banner view, the last request and the loaded
// ad, and swaps the ad's view into the banner.
package com.chartboost.chartboostmediationsdk.controllers.banners

import android.content.Context
import android.util.Size
import android.view.ViewGroup
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadRequest
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadResult
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView
import com.chartboost.chartboostmediationsdk.controllers.AdController
import com.chartboost.chartboostmediationsdk.domain.AdFormat
import com.chartboost.chartboostmediationsdk.domain.AdInteractionListener
import com.chartboost.chartboostmediationsdk.domain.AdLoadParams
import com.chartboost.chartboostmediationsdk.domain.CachedAd
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.Job
import org.json.JSONArray
import org.json.JSONObject

/**
 * The banner view is held only weakly, and swapAd quietly does nothing once it is gone. lastResult
 * is kept only for error-free results, so renewCachedAd either replays the last success or builds
 * a fresh LoadError.Unknown result. A null AdController makes performAdLoad return a null result,
 * which getError reports as ChartboostMediationNotInitialized. getCachedAd throws on null or
 * failure, so callers must check getError first. While a fullscreen ad shows, the observer pauses
 * refresh, and checkAndResumeRefresh then leaves shownDurationMillis alone.
 */
class BannerController(
    bannerAdView: ChartboostMediationBannerAdView,
    private val adInteractionListener: AdInteractionListener,
) {
    /** Observable showing state of fullscreen ads; banners pause refresh while one shows. */
    class ShowingState {
        private val observers = mutableSetOf<(Boolean) -> Unit>()
        var showing = false
            set(value) { field = value; observers.forEach { it(value) } }
        fun subscribe(observer: (Boolean) -> Unit) { observers.add(observer) }
    }

    val chartboostMediationBannerAdViewRef = WeakReference(bannerAdView)
    var fetchAdJob: Job? = null
    var isPublisherTriggeredLoad = false
    var cachedRequest: ChartboostMediationBannerAdLoadRequest? = null
    var shownDurationMillis = 0L
    var refreshTimeMillis = 30_000L
    var timeToVerifyAdSizeJobMillis = 1_000L
    var fullscreenAdShowingState: ShowingState? = null
    val fullscreenAdShowingStateObserver: (Boolean) -> Unit = { showing -> refreshPaused = showing }

    private var refreshPaused = false
    private var failures = 0
    private var currentAd: CachedAd? = null
    private var lastResult: ChartboostMediationBannerAdLoadResult? = null

    fun generateLoadId(): String = UUID.randomUUID().toString()

    fun createPayloadJson(roundTripLatencyMetrics: Set<Metrics> = emptySet()): JSONObject =
        JSONObject().put("metrics", JSONArray(roundTripLatencyMetrics.map { it.toString() }))

    fun createAdLoadResult(
        loadId: String,
        payloadJsonObject: JSONObject,
        error: ChartboostMediationError?,
        winningBidInfo: Map<String, String> = emptyMap(),
        placement: String,
        creativeSize: Size?,
    ): ChartboostMediationBannerAdLoadResult =
        ChartboostMediationBannerAdLoadResult(
            loadId, payloadJsonObject, error?.let { ChartboostMediationAdException(it) }, winningBidInfo, creativeSize,
        ).also { if (error == null) lastResult = it }

    fun renewCachedAd(): ChartboostMediationBannerAdLoadResult {
        val request = cachedRequest
        return lastResult ?: createAdLoadResult(
            generateLoadId(), createPayloadJson(), ChartboostMediationError.LoadError.Unknown,
            placement = request?.placement ?: "", creativeSize = ChartboostMediationBannerAdView.ChartboostMediationBannerSize.asSize(request?.size),
        )
    }

    fun createAdLoadParams(
        request: ChartboostMediationBannerAdLoadRequest,
        loadId: String,
        chartboostMediationBannerAdView: ChartboostMediationBannerAdView,
    ): AdLoadParams = AdLoadParams(
        placement = request.placement,
        format = if (request.size.isAdaptive) AdFormat.ADAPTIVE_BANNER else AdFormat.BANNER,
        loadId = loadId,
        bannerSize = request.size,
        keywords = request.keywords,
        adInteractionListener = adInteractionListener,
    )

    suspend fun performAdLoad(
        context: Context,
        adLoadParams: AdLoadParams,
        adController: AdController?,
    ): Pair<Set<Metrics>, Result<CachedAd>?> {
        val metrics = mutableSetOf<Metrics>()
        return metrics to adController?.load(context, adLoadParams, metrics)
    }

    fun getError(loadResult: Result<CachedAd>?): ChartboostMediationError? {
        if (loadResult == null) return ChartboostMediationError.LoadError.ChartboostMediationNotInitialized
        val exception = loadResult.exceptionOrNull() ?: return null
        return (exception as? ChartboostMediationAdException)?.chartboostMediationError
            ?: ChartboostMediationError.LoadError.Exception
    }

    fun getCachedAd(loadResult: Result<CachedAd>?): CachedAd = loadResult!!.getOrThrow()

    fun handleLoadSuccess(cachedAd: CachedAd, loadId: String) {
        currentAd = cachedAd
        failures = 0
        isPublisherTriggeredLoad = false
    }

    fun handleLoadFailure() {
        failures++
        isPublisherTriggeredLoad = false
    }

    fun checkAndResumeRefresh() {
        if (!refreshPaused) shownDurationMillis = 0
    }

    fun swapAd() {
        val bannerView = chartboostMediationBannerAdViewRef.get() ?: return
        val view = currentAd?.partnerAd?.inlineView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        bannerView.removeAllViews()
        bannerView.addView(view)
    }
}
