package lib.page.core.ad

import android.os.Bundle
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

/**
 * PangleBoost 의 공통 상태머신 + 메트릭.
 * 포맷별 Boost가 여기에 붙여서 SDK 호출만 구현한다.
 **/
abstract class PangleBoostBase(private val model: AdData.KeysetModel?) : PangleBoost {

    @Volatile override var state: PangleBoost.State = PangleBoost.State.IDLE

    @Volatile override var ecpm: Double? = null
    @Volatile override var adnName: String? = null
    override var loadedAt: Long = 0
        protected set
    protected var requestStartedAt: Long = 0
    @Volatile override var summary: String? = null

    private var onSettled: (() -> Unit)? = null
    private var initJob: Job? = null

    /**
     * A loaded ad counts as ready for 30 minutes (1,800,000 ms) after loadedAt.
     */
    override val isReady: Boolean
        get() = state == PangleBoost.State.LOADED &&
                (System.currentTimeMillis() - loadedAt) < 30 * 60_000L

    /** placement ID 를 조회할 키 */
    abstract fun getPlacement(): String

    /** SDK 로드 진입점. 포맷 특화. */
    abstract fun loadAd(activity: BaseActivity2, placement: String, keys: HashMap<String, String>?)

    /** SDK 자원 해제. */
    abstract fun releaseAd()

    // ── 공통 진입 ─────────────────────────────────────────────────────

    override fun load2(activity: BaseActivity2, onSettled: () -> Unit) {
        // Stored before the early return, so a caller joining an in-flight load is notified when
        // it settles. A ready ad returns without invoking it.
        this.onSettled = onSettled
        if (state == PangleBoost.State.LOADING || isReady) return
        // A consumed ad goes through onReset; any other leftover SDK object is released before the
        // new request.
        if (state == PangleBoost.State.CONSUMED) onReset() else releaseAd()
        state = PangleBoost.State.LOADING

        val keys = model?.resolveKeys()
        // An override value wins over the keyset. A missing key becomes an empty string and fails
        // below.
        val appId = PangleBoost.overrideValue("pangle_medi_app_id") ?: keys?.get("pangle_medi_app_id") ?: ""
        val placementKey = getPlacement()
        val placement = PangleBoost.overrideValue(placementKey) ?: keys?.get(placementKey) ?: ""
        if (appId.isEmpty() || placement.isEmpty()) {
            fail("missing keys (${placementKey})")
            return
        }

        CLog.v("PANGLE_BOOST", "${getUnitName()} load start (app=$appId placement=$placement)")
        DebugLogOverlay.log("${getUnitName()} request (placement=$placement)")
        requestStartedAt = System.currentTimeMillis()
        logEvent("ad_banner_request", null)

        // The init callback is ignored; readiness is polled every 200 ms for up to 3000 ms, about
        // 15 checks.
        PangleMediationSdk.init(activity, appId) { _, _ -> }
        initJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val ok = withTimeoutOrNull(3000L) {
                    while (!PangleMediationSdk.isInitialized) delay(200L); true
                }
                if (ok != true) { fail("init timeout"); return@launch }
                loadAd(activity, placement, keys)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                fail("exception: ${t.message}")
            }
        }
    }

    override fun discard2(reason: String) {
        CLog.d("PANGLE_BOOST", "${getUnitName()} discard($reason) state=$state ecpm=$ecpm")
        if (state != PangleBoost.State.IDLE) DebugLogOverlay.log("${getUnitName()} discard($reason)")
        // Cleared first so discarding never notifies the caller. IDLE also makes later fail()
        // calls no-ops and late onLoaded releases.
        onSettled = null
        initJob?.cancel()
        reset()
        releaseAd()
        state = PangleBoost.State.IDLE
        ecpm = null
        adnName = null
        summary = null
    }

    override fun consume(container: ViewGroup): Boolean {
        if (state != PangleBoost.State.LOADED) return false
        return try {
            val ok = consumeInto(container)
            if (ok) {
                state = PangleBoost.State.CONSUMED
            } else {
                fail("consume failed")
            }
            ok
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            fail("consume exception: ${e.message}")
            false
        }
    }

    /** 포맷별 consume 본체. 실패 시 false 반환. */
    abstract fun consumeInto(container: ViewGroup): Boolean

    /** consume 후 재로드 시 상태 reset (기본: releaseAd 호출). 포맷에서 override 가능. */
    protected open fun onReset() = releaseAd()

    // ── 내부 헬퍼 ───────────────────────────────────────────────────────────────

    protected fun fail(msg: String) {
        // IDLE means discarded, so late failures skip logging and the callback.
        if (state == PangleBoost.State.IDLE) return  // 이미 풀린 애는 무시
        val elapsed = if (requestStartedAt > 0) " (${formatSeconds(System.currentTimeMillis() - requestStartedAt)})" else ""
        CLog.d("PANGLE_BOOST", "${getUnitName()} fail: $msg$elapsed")
        DebugLogOverlay.log("${getUnitName()} fail: $msg$elapsed")
        DebugLogOverlay.setStatus("fail$elapsed")
        state = PangleBoost.State.FAILED
        logEvent("ad_banner_fail", msg)
        // Each settle invokes the callback at most once.
        onSettled.also { onSettled = null }?.invoke()
    }

    protected fun onLoaded(winEcpm: PAGAdEcpmInfo?) {
        // state 가드 — release 이후 늦게 도착한 onAdLoaded가 여기 닿으면 여기서 멈춘다.
        if (state != PangleBoost.State.LOADING) {
            CLog.d("PANGLE_BOOST", "${getUnitName()} late onLoaded ignored (state=$state)")
            // The late SDK object is released, since the discarded state will never consume it.
            releaseAd()
            return
        }

        val injectedEcpm = PangleBoost.overrideEcpm()
        // An override eCPM takes precedence. Any exception reading the SDK value leaves ecpm null.
        ecpm = injectedEcpm ?: runCatching { winEcpm?.cpm?.toDouble() }.getOrNull()
        if (injectedEcpm != null) DebugLogOverlay.log("${getUnitName()} ecpm override → $injectedEcpm")
        adnName = runCatching { winEcpm?.adnName }.getOrNull()
        loadedAt = System.currentTimeMillis()
        state = PangleBoost.State.LOADED
        val elapsed = if (requestStartedAt > 0) formatSeconds(loadedAt - requestStartedAt) else "?"
        CLog.d("PANGLE_BOOST", "${getUnitName()} loaded ecpm=$ecpm adn='${adnName ?: ""}' precision='${runCatching { winEcpm?.precision }.getOrNull() ?: ""}' ($elapsed)")
        DebugLogOverlay.log("${getUnitName()} loaded ecpm=$ecpm adn='${adnName ?: ""}' ($elapsed)")
        // Example: 1234 ms and ecpm 0.45 give "1.23s $0.45".
        summary = "$elapsed $${ecpm ?: "?"}"
        DebugLogOverlay.setStatus(summary!!)
        logEvent("ad_banner_load", null)
        onSettled.also { onSettled = null }?.invoke()
    }

    /**
     * Locale.US keeps a dot decimal separator: 1234 ms gives "1.23s".
     */
    protected fun formatSeconds(ms: Long): String = String.format(Locale.US, "%.2fs", ms / 1000.0)

    protected fun logEvent(name: String, errorMsg: String?) {
        // Events are sent only while BannerManager.isEnabled returns true.
        if (!BannerManager.isEnabled) return
        try {
            val bundle = Bundle().apply {
                putString("ad_type", getTypeName())
                putString("unit", getUnitName())
                putString("PACKAGE", BaseApplication2.getAppContext2()?.packageName)
                ecpm?.let { putString("boost_pangle_ecpm", it.toString()) }
                adnName?.let { putString("boost_adn", it) }
                // The error message is cut to 490 characters.
                errorMsg?.let { putString("ERROR_MSG", it.take(490)) }
            }
            // Any logging failure is swallowed so it never affects the ad flow.
            EventLogger.sendEventLog(name, bundle)
        } catch (_: Throwable) { }
    }
}
