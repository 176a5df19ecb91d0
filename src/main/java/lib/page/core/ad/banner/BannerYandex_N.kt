/*
 * Shows a Yandex native ad in a banner slot. bindActivity marks the SDK ready and starts YandexAds
 * initialization. Each attach2 makes a new NativeAdLoader, keeps it in loader and requests the
 * configured unit, or a fixed default id when config has none. A loaded ad is bound to an inflated
 * view_native_yandex layout; only then is it placed in the layout and reported with onLoad2. A
 * bind or load error goes to onFail.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.YandexAds
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.databinding.ViewNativeYandexBinding
import lib.page.core.util.CLog

/** Yandex native ad in the banner strip, drawn in view_native_yandex. */
class BannerYandex_N(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var loader: NativeAdLoader? = null

    override fun getNetworkName(): String = "yandex_new_n"

    override fun bindActivity(activity: BaseActivity2?): BannerYandex_N {
        super.bindActivity(activity)
        // Set before initialize is even called, so attach2 never waits for the init callback.
        sdkInitialized = true
        YandexAds.initialize(mActivity) { sdkInitialized = true }
        return this
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerYandex_N try to attach()!!")
        val unit = getConfigOrDefault("yandex_native_unit_id", "demo-native-content-yandex")
        val adLoader = NativeAdLoader(mActivity)
        loader = adLoader
        adLoader.setNativeAdLoadListener(object : NativeAdLoadListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                // A result arriving after the activity is gone is ignored: nothing is inflated and
                // nothing is reported.
                if (mActivity == null || mActivity.isDestroyed) return
                val b = ViewNativeYandexBinding.inflate(LayoutInflater.from(mActivity))
                nativeAd.setNativeAdEventListener(object : NativeAdEventListener {
                    override fun onAdClicked() {
                        onClick2()
                    }

                    override fun onImpression(impressionData: ImpressionData?) {
                        onImpression2()
                    }
                })
                // Any exception from binding becomes onFail with a bind: prefix, and the view is
                // never attached or reported loaded.
                try {
                    nativeAd.bindNativeAd(
                        NativeAdViewBinder.Builder(b.root)
                            .setTitleView(b.title)
                            .setBodyView(b.body)
                            .setDomainView(b.domain)
                            .setSponsoredView(b.sponsored)
                            .setMediaView(b.mainImage)
                            .setIconView(b.appIcon)
                            .build()
                    )
                } catch (e: Exception) {
                    onFail("bind: ${e.message}")
                    return
                }
                // bannerView changes only after a successful bind, so a failed bind leaves the
                // previous value in place.
                bannerView = b.root
                attachView(layout, b.root)
                onLoad2()
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                onFail(error.description)
            }
        })
        adLoader.loadAd(NativeAdRequestConfiguration.Builder(unit).build())
        // Returns bannerView as it stands; the load callback replaces it later.
        return bannerView
    }

    override fun release() {
        super.release()
        // The listener is unset before the reference is dropped, so this loader has nothing of
        // this banner left to call.
        loader?.setNativeAdLoadListener(null)
        loader = null
    }
}
