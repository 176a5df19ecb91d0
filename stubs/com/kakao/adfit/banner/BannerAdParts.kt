// Stand-in for the Kakao AdFit SDK's banner internals that BannerAdPresenter drives
// (com.kakao.adfit.banner): the banner view contract, its config, visibility/attach state, the
// request scheduler, the loader factory and the failure tracker.
package com.kakao.adfit.banner

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAd2
import com.kakao.adfit.ads.ba.BannerAdLoader
import com.kakao.adfit.common.AdPayload

interface BannerAdView2 {
    val context: Context
    val isVisible: Boolean
    fun isAttached(): Boolean
    fun isWindowVisible(): Boolean
    fun getVisibleRect(): Rect
    fun getViewSize(): Size
    fun getName(): String
    fun renderAd(ad: BannerAd2)
    fun renderPayload(payload: AdPayload, delay: Long)
    fun getRenderDelay(): Long
    fun release()
}

class BannerAdConfig(private val bannerView: BannerAdView2) {
    var adUnitId: String? = null
    var loadInterval: Long = 60_000L
    var isAutoRefreshDisabled = false
    var minViewDuration: Long = 0L
    var listener: AdListener? = null
    var lastErrorCode = 0
        private set

    fun onLoaded() {
        listener?.onAdLoaded()
    }

    fun onRefreshScheduled() {}

    fun notifyRendered() {}

    fun setErrorCode(errorCode: Int) {
        lastErrorCode = errorCode
        listener?.onAdFailed(errorCode)
    }
}

class AdStateHolder {
    private var refreshCallback: (() -> Unit)? = null
    private var attached = false
    private var paused = false
    private var visible = false
    private var windowVisible = true
    private var destroyed = false
    private var requesting = false
    var isStarted = false
        private set
    var visibleRect = Rect()
        private set
    var size: Size? = null
        private set

    fun setRefreshCallback(callback: (() -> Unit)?) {
        refreshCallback = callback
    }

    private fun changed() {
        refreshCallback?.invoke()
    }

    fun markStarted() { isStarted = true; changed() }
    fun setAttached(attached: Boolean) { this.attached = attached; changed() }
    fun pause() { paused = true; changed() }
    fun resume() { paused = false; changed() }
    fun updateVisibility(visible: Boolean) { this.visible = visible; changed() }
    fun onWindowHidden() { windowVisible = false; changed() }
    fun clearVisibility() { visible = false; visibleRect = Rect() }
    fun destroy() { destroyed = true }
    fun isDestroyed() = destroyed
    fun isVisible() = visible && windowVisible && !paused
    fun isReady() = isStarted && attached && isVisible() && !destroyed && !requesting
    fun onRequestStarted() { requesting = true }
    fun onRequestFinished() { requesting = false }

    fun updateViewState(visible: Boolean, rect: Rect, attached: Boolean, size: Size?) {
        this.visible = visible
        this.visibleRect = rect
        this.attached = attached
        this.size = size
        windowVisible = true
        changed()
    }

    fun updateLayout(size: Size?) {
        this.size = size
    }
}

interface AdScheduler {
    fun schedule(delay: Long, block: () -> Unit)
    fun cancel()
    fun reset()
    fun destroy()
    fun currentDelay(): Long
    fun setRetryDelay(delay: Long)
    fun isReady(): Boolean
    fun elapsedTime(): Long
}

class AdSchedulerImpl : AdScheduler {
    private val handler = Handler(Looper.getMainLooper())
    private var retryDelay = 0L
    private var readyAt = 0L
    private var startedAt = SystemClock.elapsedRealtime()
    private var pending: Runnable? = null

    override fun schedule(delay: Long, block: () -> Unit) {
        cancel()
        val r = Runnable { pending = null; block() }
        pending = r
        handler.postDelayed(r, maxOf(delay, 0L))
    }

    override fun cancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }

    override fun reset() {
        startedAt = SystemClock.elapsedRealtime()
        retryDelay = 0L
    }

    override fun destroy() = cancel()

    override fun currentDelay(): Long = readyAt - SystemClock.elapsedRealtime()

    override fun setRetryDelay(delay: Long) {
        retryDelay = delay
        readyAt = SystemClock.elapsedRealtime() + delay
    }

    override fun isReady(): Boolean = currentDelay() <= 0L

    override fun elapsedTime(): Long = SystemClock.elapsedRealtime() - startedAt
}

interface AdLoaderFactory {
    fun createLoader(context: Context, adUnitId: String, config: BannerAdConfig, isOwnerDestroyed: () -> Boolean): BannerAdLoader
}

class AdLoaderFactoryImpl : AdLoaderFactory {
    override fun createLoader(context: Context, adUnitId: String, config: BannerAdConfig, isOwnerDestroyed: () -> Boolean) =
        BannerAdLoader(context, adUnitId, isOwnerDestroyed)
}

object AdFailureTracker {
    private val failures = mutableListOf<Pair<String, String>>()

    fun report(tag: String, id: String) {
        failures.add(tag to id)
    }
}
