/*
 * Loads an Audience Network native banner ad and, once it has loaded, fills view_native_fackbook
 * with its texts and attaches it. bindActivity initializes Audience Network for a valid unit id.
 * attach2 destroys any earlier ad, creates a NativeBannerAd for the facebook_native_banner_key
 * config and loads it. The load uses a listener that forwards errors, clicks and impressions to
 * the banner callbacks. release destroys the held ad.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import lib.page.core.BaseActivity2
import lib.page.core.ad.nativead.AudienceNetworkInitializeHelper
import lib.page.core.connection.AdData
import lib.page.core.databinding.ViewNativeFackbookBinding
import lib.page.core.util.CLog

/** Audience Network native banner, drawn in view_native_fackbook. */
class BannerFacebook_N(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var nativeBannerAd: NativeBannerAd? = null

    override fun getNetworkName(): String = "facebook_n"

    override fun bindActivity(activity: BaseActivity2?): BannerFacebook_N {
        super.bindActivity(activity)
        if (idHandler.isValid(unitId)) {
            // Initialization is started with the activity's base context, and sdkInitialized is
            // set without waiting for it to finish.
            AudienceNetworkInitializeHelper.initialize(mActivity.baseContext)
            sdkInitialized = true
        }
        return this
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerFacebook_N try to attach()!!")
        // The earlier ad is destroyed and replaced, so nativeBannerAd only ever holds the latest
        // request.
        nativeBannerAd?.destroy()
        val ad = NativeBannerAd(mActivity, getConfigString("facebook_native_banner_key"))
        nativeBannerAd = ad
        val config = ad.buildLoadAdConfig().withAdListener(object : NativeAdListener {
            override fun onAdLoaded(loaded: Ad) {
                // Callbacks for an ad that has since been replaced are dropped, so only the latest
                // request can fill and attach a view.
                if (nativeBannerAd !== ad) return
                val b = ViewNativeFackbookBinding.inflate(LayoutInflater.from(mActivity))
                b.nativeAdTitle.text = ad.adHeadline
                b.nativeAdSocialContext.text = ad.adSocialContext
                b.nativeAdSponsoredLabel.text = ad.sponsoredTranslation
                b.nativeAdCallToAction.text = ad.adCallToAction
                // Registers the root for interaction, with nativeIconView as the icon view and the
                // title and call-to-action as the clickable views.
                ad.registerViewForInteraction(b.root, b.nativeIconView, listOf(b.nativeAdTitle, b.nativeAdCallToAction))
                bannerView = b.root
                attachView(layout, b.root)
                onLoad2()
            }

            override fun onError(failed: Ad, adError: AdError) {
                onFail(adError.errorMessage)
            }

            override fun onAdClicked(clicked: Ad) {
                onClick2()
            }

            override fun onLoggingImpression(shown: Ad) {
                onImpression2()
            }

            // Media downloads are not used; the ad is shown from onAdLoaded.
            override fun onMediaDownloaded(ad: Ad) {}
        }).build()
        ad.loadAd(config)
        // The view is attached in onAdLoaded, so this returns bannerView as it was before this
        // load.
        return bannerView
    }

    override fun release() {
        super.release()
        nativeBannerAd?.destroy()
        nativeBannerAd = null
    }
}
