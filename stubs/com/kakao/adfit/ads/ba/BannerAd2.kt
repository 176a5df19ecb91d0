// Stand-in for the Kakao AdFit SDK's internal banner ad and its loader (com.kakao.adfit.ads.ba): the
// loader answers a fetch with a placeholder banner ad, or NO_AD when BannerAdView.getNoFill() is set.
package com.kakao.adfit.ads.ba

import android.content.Context
import android.os.SystemClock
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.common.AdFailureResult
import com.kakao.adfit.common.AdPayload
import com.kakao.adfit.common.AdResult
import com.kakao.adfit.common.AdSuccessResult
import com.kakao.adfit.ui.DeferredRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class TransitionConfig(val threshold: Float, val duration: Long)

class BannerAd2(
    val name: String,
    val id: String,
    val dsp: String,
    val refreshInterval: Long?,
    val transitionConfig: TransitionConfig?,
    val payload: AdPayload = AdPayload()
) {
    fun getErrorTag(): String = "$name/$dsp"
}

class BannerAdLoader(
    private val context: Context,
    val adUnitId: String,
    private val ownerDestroyed: () -> Boolean
) {
    val name: String get() = "BannerAdLoader($adUnitId)"
    val request: String get() = "BannerAdRequest(adUnitId=$adUnitId)"
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val isOwnerDestroyed: Boolean get() = ownerDestroyed()
    var isLoading = false
        private set
    var loadStartedAt = 0L
    var pendingRequest: DeferredRequest? = null

    suspend fun prepare() {
        isLoading = true
    }

    suspend fun fetch(count: Int): AdResult =
        if (BannerAdView.getNoFill()) AdFailureResult(AdError.NO_AD.errorCode, "no ad")
        else AdSuccessResult(BannerAd2("BannerAd", "${adUnitId}-${SystemClock.elapsedRealtime()}", "placeholder", null, null))

    /** Returns true if the answer belongs to the pending request and should be used. */
    fun handleResult(request: DeferredRequest, result: AdResult): Boolean {
        isLoading = false
        val current = pendingRequest == null || pendingRequest === request
        pendingRequest = null
        return current
    }

    fun cancel() {
        pendingRequest?.cancel()
        pendingRequest = null
        isLoading = false
        scope.cancel()
    }
}
