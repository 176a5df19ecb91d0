/*
 * Loads an AdMob native ad and shows it in the banner container given to attach2. bindActivity
 * marks the banner usable only when idHandler accepts the unit id. attach2 then reads the ad unit
 * key from the keyset, waits in the activity's lifecycleScope until AdMobInit reports the SDK
 * ready, and starts NativeAdLoader. The loaded ad is handled through mainHandler, where it
 * replaces any ad still held, gets click, impression and paid callbacks, is drawn by render and is
 * attached. release destroys the held ad and clears bannerView.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.ad.AdmobNativeMockup
import lib.page.core.connection.AdData
import lib.page.core.databinding.ViewNativeAdmobBinding
import lib.page.core.databinding.ViewNativeAdmobV2Binding
import lib.page.core.util.AdMobInit
import lib.page.core.util.AdRevenueLogger
import lib.page.core.util.CLog

/**
 * AdMob native ad in the banner strip, drawn in view_native_admob or its v2 mockup. The unit id is
 * read from the keyset key set by setNativeKeyName.
 */
open class BannerAdmob_N(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    /**
     * Keyset key whose value is the ad unit id. attach2 reads it on each call, so a name set
     * through setNativeKeyName only affects attach2 calls made after it.
     */
    private var nativeKeyName = "admob_native_key"
    /**
     * The ad currently shown. Each newly loaded ad destroys the previous one before taking its
     * place, and release destroys it.
     */
    private var nativeAd: NativeAd? = null

    override fun getNetworkName(): String = "admob_n_v2"

    fun setNativeKeyName(name: String) {
        nativeKeyName = name
    }

    override fun bindActivity(activity: BaseActivity2?): BannerAdmob_N {
        super.bindActivity(activity)
        // Only the unit id is checked here. The SDK itself is brought up later by
        // AdMobInit.ensureInitialized inside attach2.
        if (idHandler.isValid(unitId)) {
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
        val key = getConfigString(nativeKeyName)
        // A null or empty key fails at once, before any coroutine is started.
        if (key.isNullOrEmpty()) {
            onFail("empty native key")
            return null
        }
        CLog.i("BannerAdmob_N try to attach()!!")
        val request = NativeAdRequest.Builder(key, listOf(NativeAd.NativeAdType.NATIVE)).build()
        // lifecycleScope ties the wait and the start of the load to the activity, so they are
        // cancelled when the activity is destroyed.
        mActivity.lifecycleScope.launch {
            if (!AdMobInit.ensureInitialized(mActivity)) {
                onFail("MobileAds init timeout")
                return@launch
            }
            NativeAdLoader.load(request, object : NativeAdLoaderCallback {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    // Everything that touches views runs through mainHandler, whatever thread the
                    // loader calls back on.
                    mainHandler.post {
                        // An ad that arrives after the activity is gone is destroyed at once, so
                        // it is neither kept nor shown.
                        if (mActivity == null || mActivity.isDestroyed) {
                            nativeAd.destroy()
                            return@post
                        }
                        // Destroying the old ad first keeps a single NativeAd alive per banner
                        // across repeated attach2 calls.
                        this@BannerAdmob_N.nativeAd?.destroy()
                        this@BannerAdmob_N.nativeAd = nativeAd
                        nativeAd.setAdEventCallback(object : NativeAdEventCallback {
                            override fun onAdClicked() {
                                onClick2()
                            }

                            override fun onAdImpression() {
                                onImpression2()
                            }

                            override fun onAdPaid(adValue: AdValue) {
                                // Paid events go to AdRevenueLogger with the ad, the format
                                // "native" and this banner's unitId.
                                AdRevenueLogger.log(adValue, nativeAd, "native", unitId)
                            }
                        })
                        // bannerView is set and attached only after render has bound every asset
                        // view and registered the ad.
                        val adView = render(nativeAd)
                        adView.setTag(R.id.adview_type_tag, networkName)
                        bannerView = adView
                        attachView(layout, adView)
                        onLoad2()
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onFail("${adError.code}:${adError.message}")
                }
            })
        }
        // The load finishes later, so this returns bannerView as it stood before this request.
        return bannerView
    }

    /** Fills the mockup chosen by AdmobNativeMockup with the ad's assets. */
    private fun render(ad: NativeAd): NativeAdView {
        // Both branches fill the same assets and differ only in the binding type, so a change to
        // the wiring of one layout has to be made in both.
        val inflater = LayoutInflater.from(mActivity)
        val v2 = AdmobNativeMockup.useV2()
        // The chosen variant is reported on every render, not once per banner.
        AdmobNativeMockup.reportVariant(mActivity, v2)
        val adView: NativeAdView
        if (v2) {
            val b = ViewNativeAdmobV2Binding.inflate(inflater)
            adView = b.root
            b.adHeadline.text = ad.headline
            b.adBody.text = ad.body
            b.adCallToAction.text = ad.callToAction
            b.adAdvertiser.text = ad.advertiser
            // The icon is set only when the ad carries a drawable; otherwise the layout's own
            // image stays.
            ad.icon?.drawable?.let { b.adAppIcon.setImageDrawable(it) }
            // Assigning the asset views to the NativeAdView lets the SDK tie clicks and tracking
            // to them. They are all set before registerNativeAd, which also receives the media
            // view.
            adView.headlineView = b.adHeadline
            adView.bodyView = b.adBody
            adView.callToActionView = b.adCallToAction
            adView.advertiserView = b.adAdvertiser
            adView.iconView = b.adAppIcon
            // Media visibility follows whether hasDrawableMedia finds drawable media in the ad.
            AdmobNativeMockup.applyMediaVisibility(adView, AdmobNativeMockup.hasDrawableMedia(ad))
            adView.registerNativeAd(ad, b.adMedia)
        } else {
            val b = ViewNativeAdmobBinding.inflate(inflater)
            adView = b.root
            b.adHeadline.text = ad.headline
            b.adBody.text = ad.body
            b.adCallToAction.text = ad.callToAction
            b.adAdvertiser.text = ad.advertiser
            ad.icon?.drawable?.let { b.adAppIcon.setImageDrawable(it) }
            adView.headlineView = b.adHeadline
            adView.bodyView = b.adBody
            adView.callToActionView = b.adCallToAction
            adView.advertiserView = b.adAdvertiser
            adView.iconView = b.adAppIcon
            AdmobNativeMockup.applyMediaVisibility(adView, AdmobNativeMockup.hasDrawableMedia(ad))
            adView.registerNativeAd(ad, b.adMedia)
        }
        return adView
    }

    override fun release() {
        super.release()
        // The held ad is destroyed and both references cleared, so a later attach2 starts with
        // nothing to replace.
        nativeAd?.destroy()
        nativeAd = null
        bannerView = null
    }
}
