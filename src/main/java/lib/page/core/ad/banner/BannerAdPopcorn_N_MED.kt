/*
 * Shows a native banner through the AdPopcorn SSP SDK. bindActivity reads the placement and app
 * keys, then attach2 either attaches at once when the SDK is ready or starts SDK initialization
 * under a two-second watchdog. attachNativeAd builds a fresh native view, inserts it hidden,
 * starts a second watchdog over the load and calls loadAd. The SDK callbacks cancel that watchdog
 * and pass load, fail, click and impression on to the base class.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telvilia.ads.CoupangAds
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAdView
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.AdPopcornInitializer
import lib.page.core.ad.AdPopcornUnifiedBinders
import lib.page.core.ad.CoupangIdentityLog
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerAdPopcorn_N_MED(
    unit: String,
    model: AdData.KeysetModel
) : AbstractBanner(unit, model) {

    private var placementId: String? = null
    private var appId: String? = null
    /**
     * Kept until destroyNativeAd, so release can still destroy the view after cancelLoadJob has
     * cleared nativeAdView.
     */
    private var nativeAd: AdPopcornSSPNativeAdView? = null // 네이티브 광고 뷰
    private var nativeAdView: AdPopcornSSPNativeAdView? = null
    private var loadJob: Job? = null

    /**
     * Called from both load callbacks and from hide, so the timeout coroutine cannot report a
     * failure after the ad has resolved or been hidden.
     */
    fun cancelLoadJob() {
        loadJob?.cancel()
        loadJob = null

        nativeAdView = null
    }

    fun destroyNativeAd() {
        try {
            nativeAd?.destroy()
        } catch (t: Throwable) {
            CLog.e("BannerAdPopcorn_N_MED", "nativeAd destroy failed: $t")
        }
        nativeAd = null
    }

    /**
     * Keys are read only when the unit id passes idHandler; otherwise placementId and appId stay
     * null.
     */
    private fun initKeys() {
        if (idHandler.isValid(unitId)) {
            placementId = getConfigString("adpopcorn_native_banner_key")
            appId = getConfigString("adpopcorn_native_app_key")

            if (AdPopcornSSP.isInitialized(activity)) {
                CLog.i("BannerAdPopcorn_N_MED 이미 잇음")
                sdkInitialized = true
            }

            CoupangAds.init(
                activity,
                activity.getString(R.string.coupang_ads_affiliate_id),
                activity.getString(R.string.coupang_ads_sub_id)
            )
        }

        CLog.e("BannerKey : ${placementId}")
    }

    override fun hide() {
        cancelLoadJob()
        super.hide()
    }

    override fun release() {
        super.release()
        destroyNativeAd()
        nativeAdView = null
    }

    override fun getNetworkName(): String =
        "adpopcorn_n"

    /**
     * initKeys runs after super.bindActivity because it reads activity, so this must be called
     * before attach2.
     */
    override fun bindActivity(activity: BaseActivity2): BannerAdPopcorn_N_MED {
        super.bindActivity(activity)
        initKeys()
        return this
    }

    override fun attach2(layout: ViewGroup): View? {
        super.attach2(layout)
        val startTime = System.currentTimeMillis()
        if (AdPopcornSSP.isInitialized(activity)) {
            CLog.w("isInit true")
            attachNativeAd(layout)
        } else {
            CLog.w("isInit false")

            // SDK 초기화를 최대 2초까지 기다리고, 넘으면 실패 처리
            val mInitJob = activity.lifecycleScope.launch(Dispatchers.Default) {
                // Polls every 500 ms. If the SDK is ready at 1200 ms, the 1500 ms check ends the
                // loop while elapsed time is under 2000, so nothing fails. If it is never ready,
                // the loop ends at the first check past 2000 ms and the failure is reported on the
                // main thread.
                while (!AdPopcornSSP.isInitialized(activity) && System.currentTimeMillis() - startTime < 2000) {
                    delay(500)
                    CLog.w("JDI222 : delay loop")
                }

                if (isActive && System.currentTimeMillis() - startTime > 2000) {
                    CLog.w("JDI333 : fail init")
                    withContext(Dispatchers.Main) {
                        onFail("AdPopcorn Mediation Timeout")
                    }
                }
            }
            // The ready callback measures against the same startTime as the watchdog, so a late
            // callback is dropped instead of attaching after a failure.
            AdPopcornInitializer.initSdk(activity, appId) {
                onSdkReady(startTime, this@BannerAdPopcorn_N_MED, mInitJob, layout)
            }
        }
        return bannerView
    }

    private fun onSdkReady(
        startTime: Long,
        med: BannerAdPopcorn_N_MED,
        job: Job,
        group: ViewGroup
    ) {
        if (System.currentTimeMillis() - startTime > 2000) {
            // 타임아웃이 지나 이미 실패 처리됨
            CLog.w("JDI444 : TimeOut")
            return
        } else {
            val callDuration = System.currentTimeMillis() - startTime
            CLog.e("Init Time : $callDuration")
            // Moves to the lifecycle scope's main dispatcher before touching views. Cancelling the
            // watchdog first keeps it from firing onFail while the ad loads.
            med.activity.lifecycleScope.launch {
                if (!med.activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@launch
                job.cancel()
                med.attachNativeAd(group)
            }
        }
    }

    fun attachNativeAd(viewGroup: ViewGroup) {
        // Each attach replaces the previous one: the old native ad is destroyed and the old
        // bannerView is detached, so the layout never holds two.
        destroyNativeAd()
        try {
            (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
        } catch (t: Throwable) {
            CLog.e("BannerAdPopcorn_N_MED", "detach old adView failed: $t")
        }
        sdkInitialized = true
        CLog.i("BannerAdPopcorn_N_MED try to attach()!!   ${placementId} ${Thread.currentThread()}")


        val na = AdPopcornSSPNativeAdView(activity)
        nativeAdView = na
        nativeAd = na

        na.placementId = placementId
        na.mediationViewBinder = AdPopcornUnifiedBinders.buildUnifiedBinder()

        // The load limit comes from preferences and is 2000 ms when unset. The loop below only
        // waits out this time; any load callback ends it early by cancelling loadJob.
        val timeout = SharedPreferenceManager.getLong("adpopcorn_timeout", 2000)
        val startTime = System.currentTimeMillis()

        // 광고 로드 타임아웃 감시
        loadJob?.cancel()
        loadJob = activity.lifecycleScope.launch(Dispatchers.Default) {
            while (System.currentTimeMillis() - startTime < timeout) {
                CLog.w("JDI222 : delay loop")
                delay(500)
            }
            // isActive covers a cancel that lands after the last delay, where no suspension point
            // would throw.
            if (isActive && System.currentTimeMillis() - startTime > timeout) {
                withContext(Dispatchers.Main) {
                    onFail("AdPopcorn Mediation Timeout")
                }
            }
        }

        na.setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
            override fun onNativeAdLoadSuccess() {
                cancelLoadJob()

                na.visibility = View.VISIBLE
                onLoad2()
                CoupangIdentityLog.logEvent("adpopcorn_cpg_banner[$unitId]", "success")
                val loadDuration = System.currentTimeMillis() - startTime
                CLog.e("Load Duration : ${this@BannerAdPopcorn_N_MED} $loadDuration")
            }

            override fun onNativeAdLoadFailed(error: SSPErrorCode?) {
                cancelLoadJob()
                CLog.e("onNativeAdLoadFailed : ${this@BannerAdPopcorn_N_MED} ${error?.errorMessage}")
                CoupangIdentityLog.logEvent("adpopcorn_cpg_banner[$unitId]", "fail")
                na.visibility = View.INVISIBLE

                onFail(error?.errorMessage)
            }

            override fun onClicked() {
                onClick2()
            }

            override fun onAdHidden() {

            }

            override fun onImpression() {
                val imDuration = System.currentTimeMillis() - startTime
                CLog.e("Impression Duration : $imDuration")
                onImpression2()
            }
        })

        // Stays GONE until onNativeAdLoadSuccess makes it visible, so the empty view takes no
        // space while loading.
        na.visibility = View.GONE
        try {
            attachView(viewGroup, na)
            bannerView = na
        } catch (t: IllegalStateException) {
            CLog.e("BannerAdPopcorn_N_MED", "addView failed: ${t.message}")
            nativeAdView = null
            onFail("addView failed: ${t.message}")
            return
        }

        na.loadAd()
    }
}
