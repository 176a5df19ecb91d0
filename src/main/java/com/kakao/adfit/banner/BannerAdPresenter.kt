/*
 * Drives one banner view's ad cycle: it builds or reuses a loader, runs a fetch in the loader's
 * coroutine scope, stores and renders the result, then schedules the next request. View, window
 * and lifecycle events are fed into the state holder, whose refresh callback (set in init) posts
 * or cancels delayed requests and toggles visibility tracking. Three visibility-ratio
 * subscriptions gate work on the ad being seen: first visibility binds impression handling,
 * sustained visibility schedules a refresh, and a third delays reloading an ad already shown.
 * destroy() disposes all of them.
 */
package com.kakao.adfit.banner

import android.app.Activity
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.ba.BannerAd2
import com.kakao.adfit.ads.ba.BannerAdLoader
import com.kakao.adfit.common.AdFailureResult
import com.kakao.adfit.common.AdRenderer
import com.kakao.adfit.common.AdRendererRegistry
import com.kakao.adfit.common.AdSuccessResult
import com.kakao.adfit.common.ViewSizeHelper
import com.kakao.adfit.ui.AdLogger
import com.kakao.adfit.ui.ClockProvider
import com.kakao.adfit.ui.DeferredRequest
import com.kakao.adfit.ui.Disposable
import com.kakao.adfit.ui.ViewableTracker
import com.kakao.adfit.ui.util.ViewabilityUtils
import kotlinx.coroutines.async
import kotlin.math.max

/**
 * Collaborators can be passed in through the constructor; viewableTracker is the one collaborator
 * without a default.
 */
internal open class BannerAdPresenter(
    private val bannerView: BannerAdView2,
    private val config: BannerAdConfig = BannerAdConfig(bannerView),
    private val stateHolder: AdStateHolder = AdStateHolder(),
    private val scheduler: AdScheduler = AdSchedulerImpl(),
    private val viewableTracker: ViewableTracker,
    private val loaderFactory: AdLoaderFactory = AdLoaderFactoryImpl(),
    private val timeProvider: () -> Long = ClockProvider.timeProvider(),
) {

    /**
     * Waits for the first nonzero visibility ratio of the current ad; null when not watching.
     */
    private var renderWatcher: Disposable? = null
    /**
     * Waits for the current ad to stay visible above its threshold long enough before a refresh is
     * scheduled.
     */
    private var visibilityWatcher: Disposable? = null
    /**
     * Delays a reload of an ad that is already loaded; isRequestReady checks for null here so it
     * does not start a second one while one is pending.
     */
    private var refreshTimer: Disposable? = null

    fun getConfig(): BannerAdConfig = config
    fun getStateHolder(): AdStateHolder = stateHolder

    init {
        // Every state change reported to the holder can reach refreshOnVisibility through this
        // callback; destroy clears it so teardown stops the loop.
        stateHolder.setRefreshCallback { refreshOnVisibility() }
    }

    fun onAttach() {
        stateHolder.setAttached(bannerView.isAttached())
    }

    fun pause() {
        stateHolder.pause()
    }

    fun resume() {
        stateHolder.resume()
    }

    /**
     * A hidden window is reported on its own, without measuring the view or reading its visible
     * rect.
     */
    fun onViewStateChanged() {
        if (bannerView.isWindowVisible()) {
            stateHolder.updateViewState(
                bannerView.isVisible,
                bannerView.getVisibleRect(),
                bannerView.isAttached(),
                ViewSizeHelper.measure(bannerView)
            )
        } else {
            stateHolder.onWindowHidden()
        }
    }

    fun onLayoutChanged() {
        stateHolder.updateLayout(ViewSizeHelper.measure(bannerView))
    }

    fun destroy() {
        // A second destroy returns here, so disposal and release run once.
        if (stateHolder.isDestroyed()) return
        // The destroyed flag is set first, so the coroutine check in requestAd and the loader's
        // destroyed predicate see it before the watchers and the scheduler are torn down.
        stateHolder.destroy()
        stateHolder.clearVisibility()
        stateHolder.setRefreshCallback(null)
        viewableTracker.setTracking(false)
        renderWatcher?.dispose()
        renderWatcher = null
        visibilityWatcher?.dispose()
        visibilityWatcher = null
        refreshTimer?.dispose()
        refreshTimer = null
        scheduler.destroy()
        bannerView.release()
        adLoader?.cancel()
        adLoader = null
    }

    fun setLoadedAd(bannerAd: BannerAd2?) {
        loadedAd = bannerAd
    }

    open fun requestAd() {
        // A null loader means the ad unit id was missing; getOrCreateLoader has already reported
        // the error.
        val loader = getOrCreateLoader() ?: return
        if (loader.isOwnerDestroyed) {
            AdLogger.e("${loader.name} owner is destroyed.")
            return
        }
        if (loader.isLoading) {
            AdLogger.warning("${loader.name} loading is already started.")
            return
        }
        AdLogger.verbose("Request ${loader.request}")
        AdLogger.info("${loader.name} loading is started.")
        loader.loadStartedAt = SystemClock.elapsedRealtime()
        getStateHolder().onRequestStarted()
        // Resets the scheduler before the fetch begins, so a delay left from an earlier cycle does
        // not carry into this one.
        scheduler.reset()

        val request = DeferredRequest()
        request.job = loader.scope.async {
            loader.prepare()
            val result = loader.fetch(1)
            // The result is applied only when the loader accepts it for this request and the
            // presenter was not destroyed during the fetch.
            if (loader.handleResult(request, result) && !getStateHolder().isDestroyed()) {
                getStateHolder().onRequestFinished()
                when (result) {
                    is AdSuccessResult<*> -> {
                        val ad = result.data as BannerAd2
                        setLoadedAd(ad)
                        // A refresh interval sent with the ad replaces loadInterval, which later
                        // sets the retry delay and decides whether reloads happen at all.
                        ad.refreshInterval?.let { getConfig().loadInterval = it }
                        renderAd(ad)
                    }
                    is AdFailureResult -> onAdFailed(null, result.errorCode, result.message)
                }
            }
        }
        // The start signal completes only after the job is stored on the request.
        request.startSignal.complete(Unit)
        // Keep the request only while it is still running
        loader.pendingRequest = if (request.isActive) request else null
    }

    fun updateVisibility() {
        stateHolder.updateVisibility(bannerView.isVisible)
    }

    private fun watchRender(bannerAd: BannerAd2) {
        renderWatcher?.dispose()
        // An ad whose impression callbacks are already consumed needs no watcher.
        if (bannerAd.payload.impressionCallbacks.isConsumed) {
            renderWatcher = null
            return
        }
        // Fires once: on the first ratio above zero it disposes itself and then binds impression
        // handling.
        renderWatcher = viewableTracker.observeVisibilityRatio { ratio ->
            if (ratio > 0f) {
                renderWatcher?.dispose()
                renderWatcher = null
                bindLifecycleCallback(bannerAd)
            }
        }
    }

    private fun watchVisibility(bannerAd: BannerAd2) {
        visibilityWatcher?.dispose()
        if (bannerAd.payload.renderCallbacks.isConsumed) {
            visibilityWatcher = null
            return
        }

        val transConfig = bannerAd.transitionConfig
        // Without a transition config, the ad must stay at least half visible for 1000 ms.
        val threshold = transConfig?.threshold ?: 0.5f
        val duration = transConfig?.duration ?: 1000L
        var stayedAt = 0L

        // With threshold 0.5 and duration 1000, a ratio of 0.6 at time 5000 records 5000, nothing
        // happens at 5800, and at 6000 the refresh is scheduled; any ratio below 0.5 resets the
        // timer to zero.
        visibilityWatcher = viewableTracker.observeVisibilityRatio { ratio ->
            if (ratio >= threshold) {
                val now = timeProvider()
                // A stored time of zero or less counts as not yet started.
                if (stayedAt <= 0L) {
                    stayedAt = now
                } else if (now - stayedAt >= duration) {
                    visibilityWatcher?.dispose()
                    visibilityWatcher = null
                    scheduleRefresh(bannerAd)
                }
            } else {
                stayedAt = 0L
            }
        }
    }

    private fun refreshOnVisibility() {
        if (stateHolder.isDestroyed()) return
        if (stateHolder.isReady()) {
            postRequest()
        } else {
            stopRequest()
        }
        // Visibility tracking follows the holder's visible state, so the ratio watchers get no
        // updates while the banner is hidden.
        viewableTracker.setTracking(stateHolder.isVisible())
    }

    /**
     * Returns `true` if the state holder is ready for a request.
     */
    private fun isRequestAllowed(): Boolean {
        return stateHolder.isReady()
    }

    /**
     * Returns `true` if a delayed request is pending and auto refresh is not disabled.
     */
    private fun isRefreshScheduled(): Boolean {
        // A positive pending delay means requestIfReady must wait for it instead of loading now,
        // unless auto refresh is disabled.
        return scheduler.currentDelay() > 0L && !config.isAutoRefreshDisabled
    }

    private fun postRequest() {
        if (AdLogger.isDebugEnabled) {
            AdLogger.debug("${getViewName()}#postRequest(): ${max(scheduler.currentDelay(), 0L)} ms")
        }
        // The clamp to zero applies only to the debug log; the raw delay is passed to the
        // scheduler.
        scheduler.schedule(scheduler.currentDelay()) {
            requestIfReady()
        }
    }

    private fun stopRequest() {
        if (AdLogger.isDebugEnabled) {
            AdLogger.debug("${getViewName()}#stopRequest()")
        }
        scheduler.cancel()
    }

    private fun getViewName(): String {
        return bannerView.getName()
    }

    private fun watchRefreshTimer(onComplete: () -> Unit) {
        refreshTimer?.dispose()

        // With no loaded ad there is nothing to reload, so no timer is started.
        val ad = loadedAd ?: return
        val transConfig = ad.transitionConfig
        val threshold = transConfig?.threshold ?: 0.5f
        val duration = transConfig?.duration ?: 1000L
        var stayedAt = 0L

        // Uses the same threshold and dwell rule as watchVisibility, but runs the given action
        // once the dwell time is reached.
        refreshTimer = viewableTracker.observeVisibilityRatio { ratio ->
            if (ratio >= threshold) {
                val now = timeProvider()
                if (stayedAt <= 0L) {
                    stayedAt = now
                } else if (now - stayedAt >= duration) {
                    refreshTimer?.dispose()
                    refreshTimer = null
                    onComplete()
                }
            } else {
                stayedAt = 0L
            }
        }
    }

    /**
     * The checks run in order: holder ready, then any pending delay (re-posted instead of
     * loading), then whether a load is due, and last the activity state.
     */
    open fun requestIfReady(isRetry: Boolean = false) {
        if (!isRequestAllowed()) {
            return
        }
        if (isRefreshScheduled()) {
            postRequest()
            return
        }
        if (isRequestReady(isRetry)) {
            // When the activity is not started the presenter pauses itself instead of loading.
            if (!checkActivityState()) {
                pause()
                return
            }
            requestAd()
        }
    }

    /**
     * The first load is always allowed. A loadInterval of zero or less disables reloads. A normal
     * call only starts the dwell timer and returns false; when the timer completes it calls back
     * with isRetry true, which passes this check.
     */
    private fun isRequestReady(isRetry: Boolean): Boolean {
        if (loadedAd == null) {
            return true
        }
        if (config.loadInterval <= 0L) {
            return false
        }
        if (!scheduler.isReady()) {
            return false
        }
        if (!isRetry) {
            if (refreshTimer == null) {
                watchRefreshTimer { requestIfReady(true) }
            }
            return false
        }
        return true
    }

    /**
     * The check is skipped when minViewDuration is zero or less, or when the view's context is not
     * an Activity.
     */
    private fun checkActivityState(): Boolean {
        if (config.minViewDuration <= 0) {
            return true
        }

        val activity = bannerView.context as? Activity
            ?: return true

        if (activity is LifecycleOwner) {
            val state = activity.lifecycle.currentState
            // STARTED or RESUMED passes; CREATED, INITIALIZED and DESTROYED fail.
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                return true
            }

            AdLogger.warning("Activity is not started. [adUnitId = ${config.adUnitId}] [activity = ${activity.javaClass.name}] [state = $state]")
            AdLogger.e("AdFit publisher should call \"pause()\" API when \"BannerAdView\" is running in the background.")
            return false
        }

        // Activities without a lifecycle fall back to this utility check.
        if (ViewabilityUtils.isActivityStarted(activity)) {
            return true
        }

        AdLogger.warning("Activity is not started. [adUnitId = ${config.adUnitId}] [activity = ${activity.javaClass.name}]")
        AdLogger.e("AdFit publisher should call \"pause()\" API when \"BannerAdView\" is running in the background.")
        return false
    }

    fun setAdUnitId(newAdUnitId: String?): Boolean {
        // Blank ids and the current id are rejected with false, so true means the id actually
        // changed.
        if (newAdUnitId.isNullOrBlank() || newAdUnitId == config.adUnitId) {
            return false
        }
        // The id is fixed once start() has marked the holder started, because the cached loader
        // was built for the old id.
        if (stateHolder.isStarted) {
            AdLogger.warning("adUnitId cannot be changed after `execute()` is called.")
            return false
        }
        config.adUnitId = newAdUnitId
        return true
    }

    private var loadedAd: BannerAd2? = null
    private var adLoader: BannerAdLoader? = null

    open fun getOrCreateLoader(): BannerAdLoader? {
        val adUnitId = config.adUnitId
        if (adUnitId.isNullOrBlank()) {
            onAdError(null, AdError.UNKNOWN_CLIENT_ID, "\"adUnitId\" is null")
            return null
        }
        // The loader is built once and reused; its predicate lets it see when the presenter is
        // destroyed.
        return adLoader ?: run {
            // The application context is used, so the loader does not hold the view's activity
            // context.
            val appContext = bannerView.context.applicationContext
            loaderFactory.createLoader(appContext, adUnitId, config) {
                stateHolder.isDestroyed()
            }.also { adLoader = it }
        }
    }

    private fun renderAd(loadedAd: BannerAd2) {
        bannerView.renderAd(loadedAd)
    }

    fun start() {
        // Without an ad unit id the holder is never marked started, and the error is only logged.
        val adUnitId = config.adUnitId
        if (adUnitId.isNullOrBlank()) {
            AdLogger.e(AdError.UNKNOWN_CLIENT_ID.toString())
            return
        }
        stateHolder.markStarted()
    }

    private fun bindLifecycleCallback(bannerAd: BannerAd2) {
        val oi = bannerAd.payload.impressionCallbacks
        // Adds the listener only once, while the callbacks are not yet consumed.
        if (!oi.isConsumed) {
            oi.addListener {
                AdRenderer.AdRendererFactory.create(
                    bannerView,
                    bannerAd.payload
                )
            }
        }
    }

    private fun scheduleRefresh(bannerAd: BannerAd2) {
        val oi = bannerAd.payload.renderCallbacks
        if (!oi.isConsumed) {
            oi.addListener {
                AdRenderer.AdRendererFactory.create(
                    bannerView,
                    bannerAd.payload
                )
            }
        }

        // The next request waits loadInterval from here, the same delay used after a failure.
        scheduler.setRetryDelay(config.loadInterval)
        postRequest()
        config.onRefreshScheduled()
    }

    fun onAdLoaded(bannerAd: BannerAd2) {
        if (stateHolder.isDestroyed()) return

        // Cancels any reload wait from the previous ad, so the next reload waits on the new ad's
        // dwell time.
        refreshTimer?.dispose()
        refreshTimer = null

        if (AdLogger.isDebugEnabled) {
            AdLogger.info("${bannerAd.name} is loaded. [id = ${bannerAd.id}] [dsp = ${bannerAd.dsp}] [elapsed = ${scheduler.elapsedTime()} ms]")
        }

        // Both watchers restart for the new ad, each disposing the previous one first.
        watchRender(bannerAd)
        watchVisibility(bannerAd)
        config.onLoaded()
    }

    fun trackAdImpression(bannerAd: BannerAd2) {
        if (stateHolder.isDestroyed()) return

        val payload = bannerAd.payload
        // Clears the holder's callback before reading the renderers.
        payload.rendererHolder.setCallback(null)
        val renderers = payload.rendererHolder.getRenderers()
        // Dispatch happens only when renderers exist, but notifyRendered is called either way.
        if (renderers.isNotEmpty()) {
            val callback = AdRenderer.Callback {
                AdRenderer.AdRendererFactory.create(
                    bannerView,
                    bannerAd.payload,
                    bannerView.getRenderDelay()
                )
            }
            AdRendererRegistry.forContext(bannerView.context).dispatch(
                renderers,
                callback,
                null,
            )
        }

        config.notifyRendered()
    }

    fun onAdError(bannerAd: BannerAd2?, error: AdError, message: String) {
        onAdFailed(bannerAd, error.errorCode, message)
    }

    open fun onAdFailed(bannerAd: BannerAd2?, errorCode: Int, message: String) {
        if (stateHolder.isDestroyed()) return

        if (bannerAd != null) {
            AdFailureTracker.report(bannerAd.getErrorTag(), bannerAd.id)
        }

        config.setErrorCode(errorCode)

        // A failure retries after loadInterval; the scheduler reset in requestAd clears this delay
        // when a new fetch starts.
        scheduler.setRetryDelay(config.loadInterval)
        postRequest()
    }

}
