/*
 * Shows an AdPie native ad inside view_native_adpie, with an optional process-wide cache held in
 * BaseApplication. With caching on, attach2 first tries to adopt the NativeAd and NativeAdView of
 * a cached instance and wraps them in a freshly inflated layout. Otherwise it inflates a hidden
 * layout, creates a NativeAd with a binder for the title, description, icon, main, call-to-action
 * and opt-out ids, attaches the layout and loads. BaseApplication.bannerShown marks a cached-mode
 * load in flight. While it is set, hide and release keep the NativeAd alive so its late result can
 * be cached instead of shown.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.gomfactory.adpie.sdk.AdPieSDK
import com.gomfactory.adpie.sdk.NativeAd
import com.gomfactory.adpie.sdk.nativeads.NativeAdView
import com.gomfactory.adpie.sdk.nativeads.NativeAdViewBinder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerAdPie_N(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var container2: ViewGroup? = null
    /**
     * The inflated view_native_adpie root. It serves as bannerView and receives the NativeAdView.
     */
    private var layout: RelativeLayout? = null
    private var slotId: String? = null
    private var nativeAd: NativeAd? = null
    private var nativeAdView: NativeAdView? = null
    /**
     * Fixed at bindActivity from the top_cache_enable preference and isActiveUnit. shouldUseCache
     * checks isActiveUnit again at each call.
     */
    private var useCache = false

    private fun initSdk() {
        useCache = SharedPreferenceManager.getBoolean(
            "top_cache_enable",
            false
        ) && isActiveUnit
        if (idHandler.isValid(unitId)) {
            val mediaId = getConfigString("adpie_media_id")
            // Initialized with the application context rather than this banner's activity.
            if (!AdPieSDK.getInstance().isInitialized) {
                AdPieSDK.getInstance().initialize(BaseApplication2.getAppContext2(), mediaId)
            }
            slotId = getConfigString("adpie_native_slot_id")
            CLog.d("DEVLOG", "SLOT_KEY :: $slotId")
            sdkInitialized = true
        }
    }

    override fun hide() {
        CLog.v("pause : shouldUseCache=" + shouldUseCache() + ", isLoading=" + BaseApplication.bannerShown)
        destroyNativeAd()
        super.hide()
    }

    override fun release() {
        super.release()
        CLog.v("remove : shouldUseCache=" + shouldUseCache() + ", isLoading=" + BaseApplication.bannerShown)
        destroyNativeAd()
    }

    private fun createBinder(): NativeAdViewBinder {
        return NativeAdViewBinder.Builder(R.layout.view_native_adpie)
            .setTitleId(R.id.native_ad_title)
            .setDescriptionId(R.id.native_ad_description)
            .setIconImageId(R.id.native_ad_icon)
            .setMainId(R.id.native_ad_main)
            .setCallToActionId(R.id.native_ad_cta)
            .setOptOutId(R.id.native_optout)
            .build()
    }

    private fun destroyNativeAd() {
        // 캐시 모드에서 로딩 중(콜백 대기 중)일 때는 destroy하지 않음
        if (shouldUseCache() && BaseApplication.bannerShown == true) {
            CLog.d("BannerAdPie_N", "Skip destroy during loading - will cache on load complete")
            return
        }
        
        // Outside the in-flight case, the ad is destroyed and dropped. nativeAdView and layout are
        // not touched here.
        nativeAd?.destroy()
        nativeAd = null
    }
    
    /**
     * 캐시 사용 여부 확인
     */
    private fun shouldUseCache(): Boolean {
        // Both the flag stored at bind time and the current isActiveUnit must hold.
        return useCache && isActiveUnit
    }

    override fun bindActivity(activity: BaseActivity2): BannerAdPie_N {
        super.bindActivity(activity)
        initSdk()
        return this
    }

    override fun attach2(layout: ViewGroup): View? {
        super.attach2(layout)
        container2 = layout
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        // Read once, so the type check and the field copies below refer to the same cached object.
        val cached = BaseApplication.cachedBanner
        try {
            // The cache is tried only on this instance's first attach (bannerView null) and only
            // when the cached object is a BannerAdPie_N.
            if (shouldUseCache() && cached is BannerAdPie_N && bannerView == null) {
                // 캐시 타임아웃 체크 - 만료된 경우 새 로드로 진행
                if (BaseApplication.isCacheExpired()) {
                    CLog.d("BannerAdPie_N", "Cache expired, clearing and loading new ad")
                    BaseApplication.clearBanner()
                } else {
                    CLog.d("BannerAdPie_N", "Using cached Banner: " + cached.getNetworkName())
                    // Takes over the already-loaded ad and its rendered view from the cached
                    // instance instead of loading again.
                    nativeAd = cached.nativeAd
                    nativeAdView = cached.nativeAdView
                    // 캐시에서 가져올 때 즉시 삭제
                    BaseApplication.cachedBanner = null
                    this.layout =
                        LayoutInflater.from(BaseApplication2.getAppContext2()).inflate(
                            R.layout.view_native_adpie, null
                        ) as RelativeLayout
                    // The listener is replaced so that failures, clicks and impressions of the
                    // adopted ad report through this instance rather than the one that cached it.
                    nativeAd?.setAdListener(object : NativeAd.AdListener {
                        override fun onAdLoaded(nativeAdView: NativeAdView) {}
                        override fun onAdFailedToLoad(errorCode: Int) {
                            onFail(errorCode.toString())
                        }

                        override fun onAdClicked() {
                            onClick2()
                        }

                        override fun onAdShown() {
                            onImpression2()
                        }
                    })
                    bannerView = this.layout
                    attachView(layout, bannerView!!)
                    // No GONE/VISIBLE toggling happens on this path. The ad is already loaded, so
                    // onLoad2 follows at once.
                    this.layout?.addView(nativeAdView)
                    onLoad2()
                    return bannerView
                }
            }
        } catch (e: Throwable) {
            // Any failure while adopting the cache is recorded, and execution continues on the
            // normal path below.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        if (bannerView == null) {
            val binder = createBinder()
            this.layout = LayoutInflater.from(BaseApplication2.getAppContext2())
                .inflate(R.layout.view_native_adpie, null) as RelativeLayout
            // Hidden until onAdLoaded makes it visible, so an empty template is never shown.
            this.layout?.visibility = View.GONE
            if (shouldUseCache()) {
                // Marks a cached-mode load in flight. destroyNativeAd checks this flag, and both
                // load callbacks clear it.
                BaseApplication.bannerShown = true
            }
            // A new NativeAd is created only when this instance has no view yet. A later attach2
            // reuses the existing one and just calls loadAd again.
            nativeAd = NativeAd(activity, binder)
            nativeAd!!.setSlotId(slotId)
            nativeAd?.setAdListener(object : NativeAd.AdListener {
                override fun onAdLoaded(nativeAdView: NativeAdView) {
                    if (shouldUseCache()) BaseApplication.bannerShown = false
                    
                    try {
                        // 레이아웃이 분리되었으면 onLoad2 호출하지 않고 캐시만 함
                        val isDetached = !layout.isAttachedToWindow ||
                                         !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

                        // In that case the loaded view is kept on this instance and the instance
                        // goes to BaseApplication.cacheBanner, where a later BannerAdPie_N's
                        // attach2 can adopt it.
                        if (shouldUseCache() && isDetached) {
                            CLog.d("BannerAdPie_N", "Layout detached, caching banner for later use")
                            this@BannerAdPie_N.nativeAdView = nativeAdView
                            BaseApplication.cacheBanner(this@BannerAdPie_N)
                            return
                        }
                        this@BannerAdPie_N.layout?.visibility = View.VISIBLE
                        // Removes the view from an earlier load so the layout holds only the
                        // newest NativeAdView.
                        this@BannerAdPie_N.nativeAdView?.let { this@BannerAdPie_N.layout?.removeView(it) }
                        this@BannerAdPie_N.nativeAdView = nativeAdView
                        this@BannerAdPie_N.layout?.addView(nativeAdView)
                        onLoad2()
                    } catch (e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    // Clears the in-flight flag on failure too. Otherwise destroyNativeAd would
                    // keep skipping destruction.
                    if (shouldUseCache()) BaseApplication.bannerShown = false
                    onFail(errorCode.toString())
                    this@BannerAdPie_N.layout?.visibility = View.GONE
                }

                override fun onAdClicked() {
                    onClick2()
                }

                override fun onAdShown() {
                    CLog.d("BannerAdPie_N", "onAdShown")
                    onImpression2()
                }
            })
            bannerView = this.layout
            attachView(layout, bannerView!!)
        }
        nativeAd?.loadAd()
        return bannerView
    }

    override fun getNetworkName(): String {
        return "adpie_n3"
    }
}
