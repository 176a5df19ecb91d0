/*
 * Runs a rotating banner-ad waterfall inside an activity's ad container. refillUnits fills a queue
 * of unit names from BannerIdHandler's rolling list. loadNextBanner takes one unit at a time, maps
 * its keyset type to an AbstractBanner subclass and attaches it, and any failure goes through
 * retryBannerLoad to the next queued unit. Each refill also starts PangleBoost loaders; a ready
 * boost is compared by eCPM against each waterfall unit before that unit loads, or is shown once
 * the queue runs dry. Showing a boost schedules a delayed refill-and-load on the shared Handler,
 * while pause and destroy cancel those callbacks and discard the boosts.
 */
package lib.page.core.ad

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.banner.AbstractBanner
import lib.page.core.ad.banner.BannerAPS
import lib.page.core.ad.banner.BannerAdPie
import lib.page.core.ad.banner.BannerAdPie_N
import lib.page.core.ad.banner.BannerAdPopcorn
import lib.page.core.ad.banner.BannerAdPopcorn_MED
import lib.page.core.ad.banner.BannerAdPopcorn_N
import lib.page.core.ad.banner.BannerAdPopcorn_N_MED
import lib.page.core.ad.banner.BannerAdmob2
import lib.page.core.ad.banner.BannerAdmob_N
import lib.page.core.ad.banner.BannerAdmob_UNLOCK_N
import lib.page.core.ad.banner.BannerCauly
import lib.page.core.ad.banner.BannerChartboost
import lib.page.core.ad.banner.BannerCoupang
import lib.page.core.ad.banner.BannerCoupangNative
import lib.page.core.ad.banner.BannerDigitalTurbine
import lib.page.core.ad.banner.BannerExelBid
import lib.page.core.ad.banner.BannerExelBidMotivePartner
import lib.page.core.ad.banner.BannerExelBidMotivePartner_N
import lib.page.core.ad.banner.BannerExelBid_MED
import lib.page.core.ad.banner.BannerExelBid_N
import lib.page.core.ad.banner.BannerExelBid_N_MED
import lib.page.core.ad.banner.BannerFacebook
import lib.page.core.ad.banner.BannerFacebook_N
import lib.page.core.ad.banner.BannerInmobi
import lib.page.core.ad.banner.BannerInmobiNative
import lib.page.core.ad.banner.BannerLine
import lib.page.core.ad.banner.BannerMan200
import lib.page.core.ad.banner.BannerMobileFuse
import lib.page.core.ad.banner.BannerMobileFuse_N
import lib.page.core.ad.banner.BannerLorrera_N
import lib.page.core.ad.banner.BannerPangle
import lib.page.core.ad.banner.BannerPangleMedi
import lib.page.core.ad.banner.BannerPangleMediNative
import lib.page.core.ad.banner.BannerPangleNative
import lib.page.core.ad.banner.BannerPubMatic
import lib.page.core.ad.banner.BannerPubMatic_N
import lib.page.core.ad.banner.BannerPubNative
import lib.page.core.ad.banner.BannerPubNative_N
import lib.page.core.ad.banner.BannerTaboola
import lib.page.core.ad.banner.BannerTappx
import lib.page.core.ad.banner.BannerYandex
import lib.page.core.ad.banner.BannerYandex_N
import lib.page.core.ad.banner.BannerZMaticoo
import lib.page.core.config.DefaultAdSettings
import lib.page.core.connection.AdData
import lib.page.core.events.AdDestroyEvent
import lib.page.core.events.AdRefreshEvent
import lib.page.core.events.BannerControlEvent
import lib.page.core.events.PagePauseEvent
import lib.page.core.util.CLog
import lib.page.core.util.ScreenStateManager
import lib.page.core.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.WeakHashMap

/**
 * Holds the state for one activity at a time; attachActivity must run first, because it sets the
 * activity and resolves the container that every later load attaches to.
 */
class BannerManager {
    private var activity: BaseActivity2? = null
    private var bannerContainer: ViewGroup? = null
    private var debugTextView: TextView? = null
    private var keysetModel: AdData.KeysetModel? = null
    /**
     * Start point for the load timer in updateDebugLabel, which measures seconds from here and
     * then resets it to the moment of each load.
     */
    private var lastRequestTime: Long = System.currentTimeMillis()
    /**
     * Whole seconds, from integer division: a load 4500 ms after lastRequestTime gives 4.
     */
    private var lastLoadDuration = 0L
    private val containerId: Int = R.id.ad_container
    /**
     * Makes attachActivity set up the debug label and start the first load only once;
     * removeBannerOnPause sets it back to false so the next attach runs again.
     */
    private var initialized = false
    /**
     * The banner that clearBanners hides and releases; pause and destroy only drop this reference.
     */
    private var currentBanner: AbstractBanner? = null
    private var remoteConfig: FirebaseRemoteConfig? = null
    private var adSettings: DefaultAdSettings? = null
    /**
     * startBoost adds a loader only when the list is empty, so one loader is reused and reloaded
     * every cycle; the list is emptied on pause, destroy, when boosts are off, or when no boost
     * keyset exists.
     */
    private val boosts: MutableList<PangleBoost> = mutableListOf()
    // 부스트에 사용 중인 keyset
    private var boostKeyset: AdData.KeysetModel? = null
    // 워터폴이 소진되어 부스트 로드 완료를 기다리는지 여부
    private var boostPending = false
    // 부스트 로드 시작 시각(이 시각 이전에 받은 홀딩 광고는 stale — onWaterfallLoaded에서 취소)
    private var boostStartTime: Long = 0
    /**
     * One-shot result of the last boost comparison the waterfall won; applyPendingBundle hands it
     * out once and clears it.
     */
    private var pendingBundle: Bundle? = null
    /**
     * FIFO of unit names for the current cycle; loadNextBanner polls from the head and refillUnits
     * rebuilds it.
     */
    private val pendingUnits: Queue<String> = LinkedList()
    /**
     * Refresh delay in milliseconds that getDuration returns when neither the keyset nor
     * adSettings supply one.
     */
    private var defaultDuration = 20000L
    /**
     * The no-argument Handler uses the Looper of the thread that builds this object. Every
     * scheduled refresh shares it, so removeCallbacksAndMessages(null) cancels all of them at
     * once.
     */
    private var handler: Handler = Handler()
    /**
     * Set by AdRefreshEvent and consumed by the next scheduleRefresh, which then re-runs
     * initRemoteConfig.
     */
    private var refreshRequested = false
    private var attemptCount = 0
    /**
     * Cancels pending refreshes and posts AdDestroyEvent for the attached activity; activity!!
     * means this requires a prior attach or initRemoteConfig.
     */
    fun removeBannerOnDestroy() {
        CLog.e("JDI", "removeBannerOnDestory")
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().post(AdDestroyEvent(activity!!))
        currentBanner = null
    }

    /**
     * Besides cancelling refreshes, clears initialized so the next attachActivity runs the full
     * setup and load again.
     */
    fun removeBannerOnPause() {
        CLog.e("JHCHOI", "removeBannerOnPause")
        handler.removeCallbacksAndMessages(null)
        currentBanner = null
        EventBus.getDefault().post(PagePauseEvent(activity!!))
        initialized = false
    }

    /**
     * Called whenever a unit cannot be shown. It goes through the steps in order: a forced debug
     * banner stops here; the next queued unit is tried; a boost that is already ready is shown;
     * otherwise the work waits for a boost to settle. Exceptions are caught and dropped.
     */
    fun retryBannerLoad() {
        try {
            // 디버그 강제 배너는 로드에 실패해도 재시도하지 않는다
            if (DebugAdConfig.hasForcedBanner()) {
                CLog.d("AD_DEBUG", "forced banner failed - no retry")
                return
            }
            // 대기 중인 유닛 먼저 시도
            if (pendingUnits.isNotEmpty()) {
                loadNextBanner()
                return
            }
            // 유닛 없으면 부스트 확인 — 이미 로드된 부스트 광고가 있으면 즉시 노출
            for (boost in boosts) {
                if (boost.isReady) {
                    showBestBoost("워터폴 소진")
                    return
                }
            }
            // 로딩 중 부스트 광고가 있으면 콜백 시 노출
            boostPending = true

        } catch (e: Exception) {
        }
    }

    /**
     * Draws or clears the outline as the foreground of the container's parent, not the container
     * itself; returns quietly when that parent is not a ViewGroup.
     */
    private fun setHighlight(flag: Boolean) {
        val container = bannerContainer?.parent as? ViewGroup ?: return
        container.foreground = if (flag) {
            ContextCompat.getDrawable(container.context, R.drawable.bg_admob_line_only)
        } else null
    }

    fun setAdSettings(adSettings: DefaultAdSettings?) {
        this.adSettings = adSettings
    }

    fun setLastRequestTime(lastRequestTime: Long) {
        this.lastRequestTime = lastRequestTime
    }

    fun setCurrentBanner(currentBanner: AbstractBanner?) {
        this.currentBanner = currentBanner
    }

    fun setKeysetModel(keysetModel: AdData.KeysetModel?) {
        this.keysetModel = keysetModel
    }

    fun setDefaultDuration(defaultDuration: Long) {
        this.defaultDuration = defaultDuration
    }

    interface AdBannerListener {

    }

    /**
     * State here is shared by every BannerManager instance.
     */
    companion object {
        val isEnabled = true

        val visibleAdInfoKey = "KEY_VISIBLE_AD_INFO"
        // 컨테이너에 ViewTreeObserver 콜백이 이미 붙었는지 — attach마다 리스너 누적 방지 추적
        private val attachedViewGroups = Collections.newSetFromMap(WeakHashMap<ViewGroup, Boolean>())

        /**
         * Status codes that showStatus and updateDebugLabel switch on.
         */
        val statusRequest = 0
        val statusFail = 1
        val statusLoad = 2

        // AdType의 String 상수에서 추출, 클래스 최초 접근 시 1회 계산됨
        val adTypeNames: List<String> = run {
            AdType::class.java.fields
                .filter { it.type == String::class.java && !it.isAnnotationPresent(java.lang.Deprecated::class.java) }
                .mapNotNull { runCatching { it.get(null) as? String }.getOrNull() }
                .plus(listOf("ad_type", "default", "off", "pangle_boost"))
                .toList()
        }
    }

    /**
     * Also stores the activity. It only applies default settings to the singleton; getBanner later
     * reads whatever values that singleton holds.
     */
    fun initRemoteConfig(activity: BaseActivity2) {
        this.activity = activity
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings =
            FirebaseRemoteConfigSettings.Builder()
                .build()
        remoteConfig?.setConfigSettingsAsync(configSettings)
    }

    /**
     * Polls before the forced check, so a forced debug banner still removes one unit from the
     * queue.
     */
    private fun loadNextBanner() {
        val unit = pendingUnits.poll()

        // 디버그 강제 banner: 지정 keyset 으로 직접 만들고 boost / waterfall 을 우회한다.
        val forcedKeyset = DebugAdConfig.getForcedBannerKeyset()
        if (forcedKeyset != null) {
            val idHandler = BannerIdHandler.getInstance()
            // The forced keyset's type, the rolling list and a unit-to-type lookup are passed in,
            // and the unit id returned is the one the forced banner is built with.
            val unitId = DebugAdConfig.resolveRollingAd(
                forcedKeyset.type ?: "",
                idHandler.mRollingList.toList(),
            ) { rollingUnit -> idHandler.adData.keyset?.get(rollingUnit)?.type ?: "" }
            CLog.d("AD_DEBUG", "force banner -> type=${forcedKeyset.type}, unit=$unitId, keys=${forcedKeyset.resolveKeys()}")
            val forcedBanner = getBanner(unitId, forcedKeyset)
            if (forcedBanner != null) {
                forcedBanner.bindActivity(activity)
                forcedBanner.attach2(bannerContainer)
            }
            // 실패해도 재시도하지 않는다
            return
        }

        // poll returns null on an empty queue, so an exhausted waterfall ends here without calling
        // retryBannerLoad or checking boosts.
        if (unit.isNullOrEmpty()) return
        try {
            // 화면이 꺼져있을땐 광고를 안들인다.
            if (!ScreenStateManager.isScreenOn()) {
                CLog.d("JHCHOI", "LCD OFF!!")
                debugTextView?.text = "LCD OFF!! $unit :: $lastLoadDuration"
                return
            }
            val keyset = BannerIdHandler.getInstance().adData.keyset
            val keysetModel = keyset?.get(unit)
            // A unit with no keyset entry is skipped by moving on to the next unit.
            if (keysetModel == null) {
                retryBannerLoad()
                return
            }

            // A boost that wins the eCPM comparison is shown in place of this unit, and the
            // remaining queue is left as it is.
            if (tryShowBoost(unit, keysetModel)) return

            val adBanner = getBanner(unit, keysetModel)
            if (adBanner != null) {
                adBanner.bindActivity(activity)
                adBanner.attach2(bannerContainer)
            } else {
                retryBannerLoad()
            }
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            retryBannerLoad()
        }
    }

    fun showStatus(unit: String, status: Int, type: String?) {
        updateDebugLabel(unit, status, type)
    }

    /**
     * The label prefers the unit, then the type, then "?": unit "" with type "cauly" shows
     * "cauly". The highlight is set on every load even when the debug label is hidden.
     */
    fun updateDebugLabel(unit: String, status: Int, type: String? = null, eventPrefix: String = "ad_banner") {
        var nonBlankUnit: String? = unit
        if (unit.isBlank()) nonBlankUnit = null
        val label: String = nonBlankUnit ?: (type ?: "?")
        if (status == statusLoad) setHighlight(true)
        if (SharedPreferenceManager.getBoolean(visibleAdInfoKey, false)) {
            if (status == statusLoad) {
                debugTextView?.setBackgroundColor(Color.BLACK)
                // Example: request at 10000 ms and load at 13700 ms gives 3, and the next load is
                // then timed from 13700.
                lastLoadDuration = (System.currentTimeMillis() - lastRequestTime) / 1000
                lastRequestTime = System.currentTimeMillis()
                debugTextView?.text = "${eventPrefix}_load ($label) :: $lastLoadDuration"
            } else if (status == statusRequest) {
                debugTextView?.setBackgroundColor(Color.BLUE)
                debugTextView?.text = "${eventPrefix}_request ($label)"
            } else if (status == statusFail) {
                debugTextView?.setBackgroundColor(Color.RED)
                debugTextView?.text = "${eventPrefix}_fail ($label)"
            }
            // A status outside the three codes leaves the old text but still makes the label
            // visible.
            debugTextView?.visibility = View.VISIBLE
        } else {
            debugTextView?.visibility = View.GONE
        }
    }

    /**
     * Safe to call repeatedly: EventBus registration and the layout listener are added once, while
     * the container lookup and highlight reset run every time.
     */
    fun attachActivity(activity: BaseActivity2) {
        if (!EventBus.getDefault().isRegistered(this)) {
            CLog.d("JHCHOI_DIALOG", "EVENTBUS REG!!")
            EventBus.getDefault().register(this)
        }
        attemptCount = 0
        this.activity = activity
        bannerContainer = activity.findViewById(this.containerId)
        setHighlight(false)
        bannerContainer?.let { group ->
            if (attachedViewGroups.add(group)) {
                // The listener fires on every layout pass, so both styles are applied again after
                // each re-layout of the container.
                group.viewTreeObserver.addOnGlobalLayoutListener {
                    DebugAdConfig.applyTranslucentBg(group)
                    AdAttributionStyle.applyAttributionStyle(group)
                }
            }
        }
        val container = bannerContainer?.parent as? View
        // A missing or non-visible parent returns before initialized is set, so a later attach can
        // still start the cycle.
        if (container?.visibility != View.VISIBLE || initialized) return
        initialized = true
        debugTextView = activity.findViewById(R.id.ad_type)

        if (SharedPreferenceManager.getBoolean(visibleAdInfoKey, false)) {
            debugTextView?.text = "empty"
            debugTextView?.setBackgroundColor(Color.BLACK)
            debugTextView?.visibility = View.VISIBLE
            // 광고 타입 텍스트 롱클릭 → 디버그 광고 선택 시트
            debugTextView?.setOnLongClickListener { _ ->
                DebugAdPickerBottomSheet.showDebugDialog(activity)
                true
            }
        }
        // Refill must come first so the queue has units; it also starts the boost load for this
        // cycle.
        refillUnits()
        loadNextBanner()
    }



    /**
     * Starts one boost cycle: it chooses the boost keyset, records boostStartTime for the
     * staleness check in onWaterfallLoaded, and reloads every loader with onBoostSettled as its
     * callback.
     */
    private fun startBoost() {
        try {
            DebugLogOverlay.beginCycle()
            // 디버그 강제 banner 활성 시 boost hold 안 함
            if (DebugAdConfig.hasForcedBanner()) return
            // 부스트가 꺼져 있으면 로드하지 않음
            if (!PangleBoost.isEnabled()) {
                boosts.forEach { it.discard2("rc off") }
                boosts.clear()
                return
            }
            val keyset = BannerIdHandler.getInstance().adData?.keyset
            // keyset에서 먼저 찾고, 없으면 PangleBoost 기본 keyset 사용
            val entry = keyset?.entries?.firstOrNull { it.value?.type == "pangle_boost" }
            var unit: String? = entry?.key
            var model: AdData.KeysetModel? = entry?.value
            if (model == null && PangleBoost.hasDefaultKeyset()) {
                model = PangleBoost.defaultKeyset()
                unit = "pangle_boost"
            }
            val keysetModel = model
            if (keysetModel == null) {
                boostKeyset = null
                boosts.forEach { it.discard2("no keyset") }
                boosts.clear()
                return
            }
            boostKeyset = keysetModel
            // boostKeyset is already stored at this point, so with no activity the duration lookup
            // still works but nothing is loaded.
            val act = activity ?: return
            boostPending = false
            boostStartTime = System.currentTimeMillis()
            if (boosts.isEmpty()) {
                boosts.add(PangleBoostLoader(unit ?: "pangle_boost", keysetModel))
            }
            boosts.forEach { boost ->
                boost.load2(act) { onBoostSettled(boost) }
            }
        } catch (e: Exception) { CLog.e("boost start fail: ${e.message}") }
    }


    /**
     * Also drops the pending-boost wait, so a boost that settles after the pause is not shown.
     */
    fun pauseBanners() {
        attemptCount = 0
        removeBannerOnPause()
        setHighlight(false)
        boostPending = false
        boosts.forEach { it.discard2("pause") }
        boosts.clear()
    }

    /** Starts the banner cycle of the activity's container. */
    fun startBanners(activity: BaseActivity2) {
        attachActivity(activity)
    }

    /**
     * EventBus stays registered here; unregisterEventBus is a separate call.
     */
    fun destroyBanners() {
        attemptCount = 0
        removeBannerOnDestroy()
        setHighlight(false)
        boostPending = false
        boosts.forEach { it.discard2("destroy") }
        boosts.clear()
    }

    // 부스트 광고가 살아있으면 eCPM 비교하여 더 높은 쪽 노출
    private fun tryShowBoost(unit: String, keySet: AdData.KeysetModel): Boolean {
        try {
            if (keySet.type?.startsWith("admob") == true) {
                CLog.v("JHCHOI_AD", "boost gate skip — admob unit ($unit, ${keySet.type})")
                return false
            }
            val readyBoosts = boosts.filter { it.isReady }
            if (readyBoosts.isEmpty()) return false
            val best = readyBoosts
                .mapNotNull { b -> b.ecpm?.takeIf { it > 0.0 }?.let { b to it } }
                .maxByOrNull { it.second } ?: return false
            val (boost, boostEcpm) = best
            val waterfallEcpm = keySet.resolveKeys()?.get("eCPM_USD")?.toDoubleOrNull() ?: 0.0
            val boostUnitId = boost.getUnitId()
            val boostAdnName = boost.adnName ?: "?"
            val msg = "boost gate: $boostUnitId $$boostEcpm($boostAdnName) vs wf($unit) $$waterfallEcpm"

            if (waterfallEcpm >= boostEcpm) {
                saveBoostBundle("waterfall", boostEcpm, waterfallEcpm)
                CLog.d("JHCHOI_AD", "$msg → waterfall")
                DebugLogOverlay.log("$msg → waterfall")
                return false
            }

            CLog.d("JHCHOI_AD", "$msg → ${boost.getUnitId()} 노출 (유닛 로드 생략)")
            DebugLogOverlay.log("$msg → ${boost.getUnitId()} 노출")
            val container = bannerContainer ?: return false
            // The current banner and views are cleared before consume, so if consume returns false
            // the container stays empty until the caller's waterfall unit attaches.
            clearBanners()
            if (boost.consume(container)) {
                boost.summary?.let { DebugLogOverlay.setStatus(it) }
                updateDebugLabel(boost.getUnitId(), statusLoad, boost.getTypeName())
                val win = "${boost.getUnitId()}\n P:${formatEcpm(boostEcpm)} WF:${formatEcpm(waterfallEcpm)}"
                DebugLogOverlay.setEcpmSummary(win)
                // 채택 안 된 형제는 취소
                boosts.filter { it !== boost }.forEach { it.discard2("sibling lost") }
                // 부스트 duration 뒤에 배너 갱신 예약
                scheduleRefresh(getBoostDuration())
                return true
            }
            return false
        } catch (e: Exception) {
            CLog.e("boost gate fail: ${e.message}")
            return false
        }
    }

    // 부스트 keyset의 duration 값으로 갱신 주기를 구한다.
    private fun getBoostDuration(): Long {
        val raw = boostKeyset?.resolveKeys()?.get("duration")
        return getDuration("pangle_boost", raw)
    }

    // 부스트 로드 완료 콜백. 워터폴이 소진되어 대기 중일 때만 부스트 광고를 노출한다.
    private fun onBoostSettled(loader: PangleBoost) {
        try {
            if (loader.isReady && boostPending) {
                boostPending = false
                showBestBoost("워터폴 소진 후 로드 완료")
            }
        } catch (e: Exception) {
            CLog.e("boost settled fail: ${e.message}")
        }
    }

    // 워터폴 광고 로드 완료 콜백. eCPM을 표시하고 지난 사이클의 홀딩 광고를 취소한다.
    fun onWaterfallLoaded(banner: AbstractBanner) {
        try {
            val waterfallEcpm = banner.getConfigString("eCPM_USD")?.toDoubleOrNull() ?: 0.0
            val pangle = boosts.firstOrNull()
            // 현재 사이클에서 로드된 홀딩 광고만 eCPM 표시
            val isLive = pangle != null && pangle.isReady && pangle.loadedAt >= boostStartTime
            val pangleTag = when {
                isLive -> formatEcpm(pangle!!.ecpm ?: 0.0)
                pangle?.state == PangleBoost.State.LOADING -> "loading"
                pangle?.state == PangleBoost.State.FAILED -> "fail"
                else -> null
            }
            val winTag = if (pangleTag != null)
                "wf:${banner.unitId}\n P:$pangleTag WF:${formatEcpm(waterfallEcpm)}"
            else
                "wf:${banner.unitId}\n WF:${formatEcpm(waterfallEcpm)}"
            DebugLogOverlay.setEcpmSummary(winTag)

            // 부스트 로드 시작 전에 받은 홀딩 광고는 취소하고 다음 사이클에 다시 요청
            for (boost in boosts) {
                if (boost.isReady && boost.loadedAt < boostStartTime) {
                    boost.discard2("held ad lost full cycle — re-request next")
                    DebugLogOverlay.setStatus("cancel (wf loaded)")
                }
            }
            for (b in boosts) b.reset()
        } catch (e: Exception) { CLog.e("boost gate fail: ${e.message}") }
    }

    /**
     * Locale.US keeps a dot decimal separator whatever the device locale: 0.4567 becomes "0.46".
     */
    private fun formatEcpm(v: Double): String = String.format(Locale.US, "%.2f", v)

    /**
     * 부스트 비교 결과를 Bundle에 저장해 두었다가 applyPendingBundle에서 넘긴다.
     */
    private fun saveBoostBundle(win: String, pangleEcpm: Double?, wfEcpm: Double?) {
        pendingBundle = Bundle().apply {
            putString("boost_win", win)
            pangleEcpm?.let { putString("boost_pangle_ecpm", it.toString()) }
            wfEcpm?.let { putString("boost_wf_ecpm", it.toString()) }
        }
    }

    /**
     * Merges into the caller's bundle, overwriting the same keys, and clears it so each comparison
     * is reported once; does nothing when no result is pending.
     */
    fun applyPendingBundle(data: Bundle) {
        pendingBundle?.let { data.putAll(it) }
        pendingBundle = null
    }

    /**
     * 광고 컨테이너의 배경색을 지정한다.
     */
    fun setBannerBackground(resColor: Int) {
        bannerContainer?.setBackgroundColor(resColor)
    }

    /**
     * 광고 컨테이너를 지우면서 현재 등록된 광고 객체들을 숨기고 제거한다.
     */
    fun clearBanners() {
        // Any Throwable from hide or release is swallowed, so the reference, the views and the
        // boosts are still cleared.
        try {
            currentBanner?.let {
                it.hide()
                it.release()
            }
        } catch (e: Throwable) {
        }
        currentBanner = null
        bannerContainer?.removeAllViews()
        boosts.forEach { it.reset() }
    }

    /**
     * Delivered on the main thread and ignored unless the event carries this manager's activity;
     * START re-attaches, which does nothing while already initialized.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBannerControlEvent(event: BannerControlEvent) {
        CLog.d("JHCHOI_DIALOG", "onBannerControlEvent!!")
        if (activity == event.activity) {
            when (event.status) {
                BannerControlEvent.Companion.BannerStatus.BANNER_START -> {
                    activity?.let {
                        attachActivity(it)
                    }
                }
                BannerControlEvent.Companion.BannerStatus.BANNER_PAUSE -> {
                    pauseBanners()
                }
            }
        }
    }

    /**
     * Only sets a flag, which takes effect at the next scheduleRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: AdRefreshEvent) {
        refreshRequested = true
    }

    /**
     * Unlike tryShowBoost, a null eCPM counts as 0.0 here. A refresh is scheduled only if consume
     * succeeds, while the other boosts are discarded either way.
     */
    private fun showBestBoost(reason: String) {
        // 준비된 부스트 중 eCPM이 가장 높은 광고를 노출한다.
        val best = boosts.filter { it.isReady }
            .maxByOrNull { it.ecpm ?: 0.0 } ?: return
        DebugLogOverlay.log("$reason → ${best.getUnitId()} 노출 (\$${best.ecpm ?: "?"})")
        val container = bannerContainer ?: return
        clearBanners()
        if (best.consume(container)) {
            best.summary?.let { DebugLogOverlay.setStatus(it) }
            updateDebugLabel(best.getUnitId(), statusLoad, best.getTypeName())
            DebugLogOverlay.setEcpmSummary("${best.getUnitId()}\n P:${formatEcpm(best.ecpm ?: 0.0)} (소진)")
            // 부스트 duration 뒤에 배너 갱신 예약
            scheduleRefresh(getBoostDuration())
        }
        // 채택된 best를 제외한 나머지는 모두 취소
        boosts.filter { it !== best }.forEach { it.discard2("sibling lost") }
    }

    /**
     * Maps the keyset type to a banner class. Null results come from a missing type, the listed
     * disabled types, the lock-screen and OS gates, and unknown types, and loadNextBanner treats
     * each of them as a failure.
     */
    private fun getBanner(
        unit: String,
        model: AdData.KeysetModel
    ): AbstractBanner? {
        CLog.w("getBanner : " + model.type)
        val type = model.type ?: return null
        return when (type) {
            "admob_n",
            "pangle_boost",
            "tnk",
            "tnk_n",
            "admob_old_test",
            "coupang",
            "cubid_n",
            "lorrera",
            "coupang_n" -> null

            "cauly" -> BannerCauly(unit, model)
            "admob_n_unlock" -> {
                // The unlock native banner is suppressed while the keyguard is locked, and also
                // when no activity is bound is treated as unlocked.
                val isLock = (activity?.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isKeyguardLocked == true
                // 잠금된 경우 처리
                if (isLock) null
                else {
                    // 특정 OS 노출 허용 && 특정 OS 인 경우
                    if (Utils.checkAndroidGo() && SharedPreferenceManager.getBoolean("SPECIFIC_OS_NOT_SHOW_AD", true)) {
                        return null
                    }
                    BannerAdmob_UNLOCK_N(unit, model).also {
                        it.setNativeKeyName("admob_native_key")
                    }
                }
            }
            "admob_n_v2" -> {
                // The preference defaults to true, so Android Go devices get no admob banner
                // unless it is set to false.
                if (Utils.checkAndroidGo() && SharedPreferenceManager.getBoolean("SPECIFIC_OS_NOT_SHOW_AD", true)) {
                    return null
                }
                BannerAdmob_N(unit, model).also {
                    it.setNativeKeyName("admob_native_key")
                }
            }

            "tappx" -> BannerTappx(unit, model)
            "taboola" -> BannerTaboola(unit, model)
            "admob" -> {
                // 특정 OS 노출 허용 && 특정 OS 인 경우
                if (Utils.checkAndroidGo() && SharedPreferenceManager.getBoolean("SPECIFIC_OS_NOT_SHOW_AD", true)) {
                    return null
                }
                BannerAdmob2(unit, model)
            }
            "yandex_new_n" -> {
                // Both Yandex types return null on Android 10 (API 29) only.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    null
                } else {
                    BannerYandex_N(unit, model)
                }
            }
            "yandex_new_banner" -> {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    null
                } else {
                    BannerYandex(unit, model)
                }
            }
            "man" -> BannerMan200(unit, model)
            "facebook" -> BannerFacebook(unit, model)
            "facebook_n" -> BannerFacebook_N(unit, model)
            "inmobi" -> BannerInmobi(unit, model)
            "inmobi_n" -> BannerInmobiNative(unit, model)
            "line" -> BannerLine(unit, model)
            "pangle_medi_n2" -> BannerPangleMediNative(unit, model)
            "pangle_medi2" -> BannerPangleMedi(unit, model)
            "aps" -> BannerAPS(unit, model)
            "chartboost",
            "chartboost_adapt" -> BannerChartboost(unit, model)
            "new_pangle" -> BannerPangle(unit, model)
            "new_pangle_n" -> BannerPangleNative(unit, model)
            "adpopcorn" -> {
                try {
                    // The comparison is case-insensitive: a "banner_mediation" value of "y" also
                    // selects the mediation class; any error falls back to the plain class.
                    if (model.resolveKeys()["banner_mediation"]?.uppercase() == "Y") {
                        return BannerAdPopcorn_MED(unit, model)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return BannerAdPopcorn(unit, model)
            }
            "adpopcorn_n" -> {
                try {
                    if (model.resolveKeys()["mediation"]?.uppercase() == "Y") {
                        return BannerAdPopcorn_N_MED(unit, model)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return BannerAdPopcorn_N(unit, model)
            }
            "adpopcorn_nc2" -> {
                try {
                    if (model.resolveKeys()["mediation"]?.uppercase() == "Y") {
                        return BannerAdPopcorn_N_MED(unit, model)
                    } else {
                        return BannerAdPopcorn_N(unit, model)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                BannerAdPopcorn_N(unit, model)
            }
            "coupang2" -> BannerCoupang(unit, model)
            "adpie" -> BannerAdPie(unit, model)
            "zmaticoo" -> BannerZMaticoo(unit, model)
            "pubnative" -> BannerPubNative(unit, model)
            "pubnative_n" -> BannerPubNative_N(unit, model)
            "coupang_n2" -> BannerCoupangNative(unit, model)
            "exelbid" -> {
                // The mediation class needs the remote flag to be true and a "mediation" key equal
                // to "Y" in any case; every other combination gives BannerExelBid_N.
                val mediationTest = remoteConfig?.getBoolean("exelbid_mediation_used")
                val mediation = model.resolveKeys()["mediation"]
                if (mediationTest != null && mediation != null && mediationTest) {
                    when(mediation.uppercase()) {
                        "Y" -> {
                            BannerExelBid_N_MED(unit, model)
                        }
                        else -> {
                            BannerExelBid_N(unit, model)
                        }
                    }
                } else {
                    BannerExelBid_N(unit, model)
                }
            }
            "exelbid_banner" -> {
                // Only a "banner_mediation" value of "P", in any case, selects the mediation
                // class; a missing key gives BannerExelBid.
                model.resolveKeys()["banner_mediation"]?.let { mediation ->
                    when(mediation.uppercase()) {
                        "P" -> {
                            BannerExelBid_MED(unit, model)
                        }
                        else -> BannerExelBid(unit, model)
                    }
                } ?: BannerExelBid(unit, model)
            }
            "pubmatic_banner" -> BannerPubMatic(unit, model)
            "pubmatic_n" -> BannerPubMatic_N(unit, model)
            "adpie_n3" -> BannerAdPie_N(unit, model)
            "mobilefuse_banner" -> BannerMobileFuse(unit, model)
            "mobilefuse_native" -> BannerMobileFuse_N(unit, model)
            "dt" -> BannerDigitalTurbine(unit, model)
            "exelbid_motive" -> BannerExelBidMotivePartner(unit, model)
            "exelbid_motive_n" -> BannerExelBidMotivePartner_N(unit, model)
            "lorrera_n" -> BannerLorrera_N(unit, model)
            else -> {
                null
            }
        }
    }

    /**
     * An explicit duration is read as seconds: "30" gives 30000, while a non-numeric value falls
     * through. adSettings values are returned as stored, keyed by type and then "default"; a map
     * without "default" throws, which is caught, and the result is defaultDuration.
     */
    fun getDuration(type: String, duration: String?): Long {
        try {
            if (duration != null) {
                (duration.toLongOrNull()?.times(1000L))?.let {
                    CLog.v("duration : $it")
                    return it
                }
            }
            adSettings?.adDuration?.let {
                if (it.containsKey(type)) {
                    return it[type]!!
                }
                return it["default"]!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultDuration
    }

    /**
     * The local handler is BannerIdHandler and hides the Handler field. The rolling-list order is
     * kept and excluded units are skipped; every refill also starts a new boost cycle.
     */
    fun refillUnits() {
        val handler = BannerIdHandler.getInstance()
        pendingUnits.clear()
        if (handler.mRollingList.isEmpty()) handler.loadRollingList()
        val excluded = DebugAdConfig.getExcludedBanner()
        handler.mRollingList.forEach { unit ->
            if (unit in excluded) {
                CLog.d("AD_DEBUG", "exclude banner unit -> $unit")
            } else {
                pendingUnits.offer(unit)
            }
        }

        // 부스트 로드를 함께 시작한다. 준비되면 onBoostSettled에서 처리.
        startBoost()
    }

    /**
     * Only one refresh is pending at a time, because every earlier callback on the handler is
     * removed first. The callback refills the queue and starts loading from the head, after
     * duration milliseconds.
     */
    fun scheduleRefresh(duration: Long) {
        CLog.d("JHCHOI", "REFRESH BANNERS!!")
        if (refreshRequested) {
            refreshRequested = false
            activity?.let { initRemoteConfig(it) }
        }
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            refillUnits()
            loadNextBanner()
            CLog.i("JHCHOI", " refreshBanner")
        }, duration)
    }

    /**
     * 등록된 EventBus를 해제한다.
    */
    fun unregisterEventBus() {
        // Does nothing when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            CLog.d("JHCHOI_DIALOG", "EVENTBUS UNREG!! :: " + activity?.localClassName)
            EventBus.getDefault().unregister(this)
        }
    }

}
