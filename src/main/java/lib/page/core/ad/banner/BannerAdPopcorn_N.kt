/*
 * Adapts an AdPopcorn SSP native ad view to the AbstractBanner lifecycle. When the unit id is
 * valid, bindActivity reads the placement and app keys, starts SDK initialization if it is needed
 * and marks sdkInitialized; attach2 fails at once without that flag. On the first attach it builds
 * the native view hidden, sets the unified mediation binder and forwards load, failure, click and
 * impression events. Every attach then calls loadAd on the stored view, and release destroys that
 * view and clears the reference.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup

import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAdView
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener

import lib.page.core.BaseActivity2
import lib.page.core.ad.AdPopcornInitializer
import lib.page.core.ad.AdPopcornUnifiedBinders
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/**
 * Native 미디에이션 연동
 */
class BannerAdPopcorn_N (unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var placementId: String? = null
    private var appKey: String? = null
    private var nativeAdView: AdPopcornSSPNativeAdView? = null

    private fun initSdk(){
        if(idHandler.isValid(this.unitId)) {
            placementId = getConfigString("adpopcorn_native_banner_key")
            appKey = getConfigString("adpopcorn_native_app_key")
            if(AdPopcornSSP.isInitialized(activity)){
                CLog.i("BannerAdPopcorn_N 이미 잇음")
            }else{
                AdPopcornInitializer.initSdk(activity, appKey)
                CLog.i("BannerAdPopcorn_N init")
            }
            // Set as soon as initialization is requested, not when it completes, so attach2 may
            // proceed while the SDK is still starting.
            sdkInitialized = true
        }
    }

    override fun release(){
        super.release()
        // runCatching keeps an exception from destroy from stopping release, so the reference
        // below is still cleared.
        runCatching {
            nativeAdView?.destroy()
        }
        nativeAdView = null
    }

    override fun bindActivity(activity: BaseActivity2): BannerAdPopcorn_N {
        super.bindActivity(activity)
        // 초기화.....
        initSdk()
        return this
    }

    override fun attach2(viewGroup: ViewGroup): View? {
        super.attach2(viewGroup)
        // Without a valid unit id, bindActivity never set the flag, so the failure is reported and
        // no view is created.
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerAdPopcorn_N try to attach()!!   $placementId")
        if (bannerView == null) {

            // The same view is stored both as nativeAdView, which is used for loadAd and destroy,
            // and as bannerView, which is returned to the caller.
            val nativeBanner = AdPopcornSSPNativeAdView(activity)
            this.nativeAdView = nativeBanner
            nativeBanner.setPlacementId(placementId)
            nativeBanner.setMediationViewBinder(AdPopcornUnifiedBinders.buildUnifiedBinder())
            nativeBanner.setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
                override fun onNativeAdLoadSuccess() {
                    nativeBanner.visibility = View.VISIBLE
                    this@BannerAdPopcorn_N.onLoad2()
                }

                override fun onNativeAdLoadFailed(errorCode: SSPErrorCode?) {
                    CLog.e("BannerAdPopcorn_N load failed : ${errorCode?.errorMessage}, ${errorCode?.errorCode}")
                    // INVISIBLE hides the failed ad but keeps its layout space, unlike the initial
                    // GONE.
                    nativeBanner.visibility = View.INVISIBLE
                    this@BannerAdPopcorn_N.onFail(errorCode?.errorMessage)
                }

                override fun onClicked() {
                    this@BannerAdPopcorn_N.onClick2()
                }

                override fun onImpression() {
                    this@BannerAdPopcorn_N.onImpression2()
                }

                override fun onAdHidden() {
                }

            })
            // The view starts GONE so nothing shows until onNativeAdLoadSuccess makes it visible.
            nativeBanner.visibility = View.GONE


            attachView(viewGroup, nativeBanner)
            bannerView = nativeBanner
        }
        // On repeated attaches the existing view is reloaded rather than rebuilt.
        nativeAdView?.loadAd()
        return bannerView
    }

    override fun getNetworkName(): String {
        return "adpopcorn_n"
    }
}
