/*
 * Loads a MobileFuse native ad and, once it has loaded, fills view_native_mobilefuse with its
 * texts and main content and attaches it. bindActivity starts MobileFuse.init on every call and
 * sets sdkInitialized only in the success callback. attach2 destroys any earlier ad, creates a new
 * one for the mobilefuse_native_key config and loads it. The load uses a listener that maps the
 * SDK events to the banner callbacks. release destroys the held ad.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mobilefuse.sdk.AdError
import com.mobilefuse.sdk.MobileFuse
import com.mobilefuse.sdk.MobileFuseNativeAd
import com.mobilefuse.sdk.SdkInitListener
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.databinding.ViewNativeMobilefuseBinding
import lib.page.core.util.CLog

/** MobileFuse native ad in the banner strip, drawn in view_native_mobilefuse. */
class BannerMobileFuse_N(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var nativeAd: MobileFuseNativeAd? = null

    override fun getNetworkName(): String = "mobilefuse_native"

    override fun bindActivity(activity: BaseActivity2?): BannerMobileFuse_N {
        super.bindActivity(activity)
        // Unlike the other banners, init does not depend on idHandler. Until onInitSuccess runs,
        // attach2 fails with "NOT init SDK".
        MobileFuse.init(object : SdkInitListener {
            override fun onInitSuccess() {
                sdkInitialized = true
            }

            override fun onInitError() {
                CLog.w("MobileFuse init error")
            }
        })
        return this
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerMobileFuse_N try to attach()!!")
        // Only the latest ad is kept; the earlier one is destroyed before it is replaced.
        nativeAd?.destroy()
        val ad = MobileFuseNativeAd(mActivity, getConfigString("mobilefuse_native_key"))
        nativeAd = ad
        ad.setAdListener(object : MobileFuseNativeAd.Listener {
            override fun onAdLoaded() {
                // Ignores loads from an ad that a later attach2 has already replaced.
                if (nativeAd !== ad) return
                val b = ViewNativeMobilefuseBinding.inflate(LayoutInflater.from(mActivity))
                b.adTitle.text = ad.title
                b.adDesc.text = ad.descriptionText
                b.adSponsored.text = ad.sponsoredText
                b.creativeBtn.text = ad.ctaButtonText
                // Clearing adMedia first keeps it to a single main content view.
                b.adMedia.removeAllViews()
                ad.mainContentView?.let { b.adMedia.addView(it) }
                // The title, the button and the media are the clickable views.
                ad.registerViewForInteraction(b.root, listOf(b.adTitle, b.creativeBtn, b.adMedia))
                bannerView = b.root
                attachView(layout, b.root)
                onLoad2()
            }

            override fun onAdNotFilled() {
                onFail("not filled")
            }

            override fun onAdRendered() {
                // An impression is counted when the ad reports that it has rendered.
                onImpression2()
            }

            override fun onAdClicked() {
                onClick2()
            }

            // Expiry is only logged; the banner is neither failed nor reloaded.
            override fun onAdExpired() {
                CLog.d("MobileFuse native expired")
            }

            override fun onAdError(error: AdError?) {
                // A null error is reported as "error".
                onFail(error?.errorMessage ?: "error")
            }
        })
        ad.loadAd()
        return bannerView
    }

    override fun release() {
        super.release()
        nativeAd?.destroy()
        nativeAd = null
    }
}
