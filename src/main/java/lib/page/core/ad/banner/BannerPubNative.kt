/*
 * Shows a HyBid banner in a slot. bindActivity initializes HyBid once, when the unit id is valid
 * and an app token is configured, and marks the SDK ready. attach2 reuses the PNAdView already in
 * bannerView, or creates, tags and centers a new one. It then loads the configured zone, mapping
 * the listener events onto onLoad2, onFail, onImpression2 and onClick2. release destroys the view.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.views.PNAdView
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/** HyBid (PubNative) 320x50 banner. */
class BannerPubNative(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    override fun getNetworkName(): String = "pubnative"

    override fun bindActivity(activity: BaseActivity2?): BannerPubNative {
        super.bindActivity(activity)
        if (idHandler.isValid(unitId)) {
            // With an empty or missing token HyBid is not initialized here, yet sdkInitialized
            // still becomes true for a valid unit id.
            val appToken = getConfigOrDefault("pubnative_app_token", "")
            if (!appToken.isNullOrEmpty() && !HyBid.isInitialized()) {
                HyBid.initialize(appToken, activity!!.application)
            }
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
        CLog.i("BannerPubNative try to attach()!!")
        // A repeat attach2 loads into the same view instead of adding a second one to the layout.
        val adView = (bannerView as? PNAdView) ?: PNAdView(mActivity).also {
            it.setAdSize(AdSize.SIZE_320x50)
            it.setTag(R.id.adview_type_tag, networkName)
            attachCentered(layout, it)
            bannerView = it
        }
        adView.load(getConfigOrDefault("pubnative_banner_zone_id", ""), object : PNAdView.Listener {
            override fun onAdLoaded() {
                onLoad2()
            }

            override fun onAdLoadFailed(error: Throwable?) {
                // A null error or a null message falls back to the text load failed.
                onFail(error?.message ?: "load failed")
            }

            override fun onAdImpression() {
                onImpression2()
            }

            override fun onAdClick() {
                onClick2()
            }
        })
        return bannerView
    }

    override fun release() {
        super.release()
        (bannerView as? PNAdView)?.destroy()
        bannerView = null
    }
}
