/*
 * Shows a PubMatic OpenWrap native ad inside a banner slot, in three stages. bindActivity marks
 * the SDK ready only when the unit id passes idHandler. attach2 reads the publisher and profile
 * ids from config and initializes OpenWrap with them. Only on init success does requestAd build a
 * loader and request the ad. A received ad is rendered into the inflated layout, and only a
 * finished render attaches the view and reports onLoad2; each failure on the way goes to onFail.
 * adLoader and nativeAd hold the live SDK objects between calls until release destroys them.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.OpenWrapSDKConfig
import com.pubmatic.sdk.common.OpenWrapSDKInitializer
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.nativead.POBNativeAd
import com.pubmatic.sdk.nativead.POBNativeAdListener
import com.pubmatic.sdk.nativead.POBNativeAdLoader
import com.pubmatic.sdk.nativead.POBNativeAdLoaderListener
import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.connection.AdData
import lib.page.core.databinding.ViewNativePubmaticBinding
import lib.page.core.util.CLog

/** PubMatic OpenWrap native ad in the small template, drawn in view_native_pubmatic. */
class BannerPubMatic_N(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    /**
     * Fallbacks used when config has no pubmatic_publisher_id or pubmatic_profile_id.
     */
    private val defaultPublisherId = "156276"
    private val defaultProfileId = "1165"
    /**
     * Loader of the latest request; each requestAd destroys and replaces it, and release clears
     * it.
     */
    private var adLoader: POBNativeAdLoader? = null
    /**
     * Ad currently rendered; a different ad arriving later destroys this one before taking its
     * place.
     */
    private var nativeAd: POBNativeAd? = null

    override fun getNetworkName(): String = "pubmatic_n"

    override fun bindActivity(activity: BaseActivity2?): BannerPubMatic_N {
        super.bindActivity(activity)
        // With an invalid unit id sdkInitialized is left as it was, and attach2 then stops with
        // NOT init SDK unless it was already true.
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
        CLog.i("BannerPubMatic_N try to attach()!!")
        // The elvis covers a null return from getConfigOrDefault, so publisherId is never null
        // past this line.
        val publisherId = getConfigOrDefault("pubmatic_publisher_id", defaultPublisherId) ?: defaultPublisherId
        // The profile id must parse as an Int: a config value such as "12a" gives null and the
        // attach stops with invalid profile id before any SDK call.
        val profileId = getConfigOrDefault("pubmatic_profile_id", defaultProfileId)?.toIntOrNull()
        if (profileId == null) {
            onFail("invalid profile id")
            return null
        }
        // Initialization runs on every attach2, and the ad request waits for its onSuccess
        // callback; an init failure ends the attach through onFail.
        OpenWrapSDK.initialize(BaseApplication2.getAppContext2(),
            OpenWrapSDKConfig.Builder(publisherId, listOf(profileId)).build(),
            object : OpenWrapSDKInitializer.Listener {
                override fun onSuccess() {
                    requestAd(layout, publisherId, profileId)
                }

                override fun onFailure(error: POBError) {
                    onFail("${error.errorCode}:${error.errorMessage}")
                }
            })
        // Returns whatever bannerView holds now; the rendered ad view is attached later, from the
        // render callback.
        return bannerView
    }

    private fun requestAd(layout: ViewGroup?, publisherId: String, profileId: Int) {
        val adUnitId = getConfigString("pubmatic_native_ad_unit_id")
        // The previous loader is destroyed before the field is overwritten, so a repeated attach2
        // leaves only one loader referenced.
        adLoader?.destroy()
        adLoader = POBNativeAdLoader(mActivity, publisherId, profileId, adUnitId, POBNativeTemplateType.SMALL).also {
            it.adLoaderListener = object : POBNativeAdLoaderListener {
                override fun onAdReceived(loader: POBNativeAdLoader, ad: POBNativeAd) {
                    // The identity check keeps the ad being stored from destroying itself; only an
                    // earlier, different ad is destroyed.
                    if (nativeAd !== ad) nativeAd?.destroy()
                    nativeAd = ad
                    val b = ViewNativePubmaticBinding.inflate(LayoutInflater.from(mActivity))
                    val view = b.root
                    // The root view is given the child views for title, description, icon and
                    // call-to-action so renderAd can fill them.
                    view.setTitle(b.title)
                    view.setDescription(b.desc)
                    view.setIconImage(b.iconImage)
                    view.setCta(b.ctaText)
                    ad.renderAd(view, object : POBNativeAdListener {
                        override fun onNativeAdClicked(nativeAd: POBNativeAd) {
                            onClick2()
                        }

                        // Only the one-argument click reports onClick2; per-asset clicks are
                        // ignored.
                        override fun onNativeAdClicked(nativeAd: POBNativeAd, assetId: String) {}

                        override fun onNativeAdClosed(nativeAd: POBNativeAd) {}

                        override fun onNativeAdLeavingApplication(nativeAd: POBNativeAd) {}

                        override fun onNativeAdOpened(nativeAd: POBNativeAd) {}

                        override fun onNativeAdImpression(nativeAd: POBNativeAd) {
                            onImpression2()
                        }

                        override fun onNativeAdRendered(nativeAd: POBNativeAd) {
                            // The SDK's own ad view is preferred and the inflated view is the
                            // fallback when adView is null; attaching only after rendering keeps
                            // an unfilled layout off screen.
                            bannerView = nativeAd.adView ?: view
                            attachView(layout, bannerView)
                            onLoad2()
                        }

                        override fun onNativeAdRenderingFailed(nativeAd: POBNativeAd, error: POBError) {
                            onFail("${error.errorCode}:${error.errorMessage}")
                        }
                    })
                }

                override fun onFailedToLoad(loader: POBNativeAdLoader, error: POBError) {
                    onFail("${error.errorCode}:${error.errorMessage}")
                }
            }
            it.loadAd()
        }
    }

    /**
     * The ad is destroyed before its loader, and both fields are nulled so a later requestAd
     * starts from nothing.
     */
    override fun release() {
        super.release()
        nativeAd?.destroy()
        adLoader?.destroy()
        nativeAd = null
        adLoader = null
    }
}
