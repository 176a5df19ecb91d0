/*
 * Loads an AdMob native ad through NativeAdLoader and lays it out in view_native_admob inside the
 * dialog. load checks the unit id and requests a NATIVE ad. Both loader outcomes are moved to the
 * UI thread before they touch any state or the dialog. A loaded ad is stored, marked loaded, given
 * click and paid callbacks, and reported to the dialog; if bind parked a host view, the ad is
 * shown there at once. show fills the text and icon assets and registers the ad with the media
 * view, and destroy releases the ad and the parked view.
 */
package lib.page.core.ad.interstitial.nativefull

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import lib.page.core.BaseActivity2
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.databinding.ViewNativeAdmobBinding
import lib.page.core.util.AdRevenueLogger
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * AdMob native ad of the legacy ad dialog, drawn in view_native_admob. The preload path loads
 * first and shows later; loadAndShow puts the ad into the view as soon as it arrives.
 */
class NativeAdmob(activity: BaseActivity2, dialog: AdDialog, duration: Long, action: String?) :
    BaseNativeAd(activity, dialog, duration, action) {
    private var nativeAd: NativeAd? = null
    /**
     * Host view parked by bind until the ad arrives. It is cleared once the ad has been shown into
     * it, or on destroy.
     */
    private var pendingView: ViewGroup? = null

    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val unitId = adModel.keySet["ad_unit_id"]
        // A null or empty unit id fails at once, without a request.
        if (unitId.isNullOrEmpty()) {
            dialog.onLoadFail(adModel)
            return
        }
        val request = NativeAdRequest.Builder(unitId, listOf(NativeAd.NativeAdType.NATIVE)).build()
        NativeAdLoader.load(request, object : NativeAdLoaderCallback {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                // Field writes, the loaded flag and the dialog calls all run on the UI thread
                // through runOnUiThread.
                activity.runOnUiThread {
                    this@NativeAdmob.nativeAd = nativeAd
                    loaded = true
                    nativeAd.setAdEventCallback(object : NativeAdEventCallback {
                        override fun onAdClicked() {
                            activity.runOnUiThread { dialog.onClick() }
                        }

                        override fun onAdPaid(adValue: AdValue) {
                            // Paid events go straight to revenue logging with the format "native"
                            // and the dialog's action. This call is not moved to the UI thread.
                            AdRevenueLogger.log(adValue, nativeAd, "native", action)
                        }
                    })
                    dialog.onLoaded()
                    // The dialog hears onLoaded before the ad is shown into the parked view.
                    pendingView?.let { show(it) }
                    pendingView = null
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                activity.runOnUiThread {
                    CLog.d("NativeAdmob", "fail ${adError.code}:${adError.message}")
                    dialog.onLoadFail(adModel)
                }
            }
        })
    }

    override fun bind(adModel: FirebaseOpenAdConfig.KeysetModel, view: ViewGroup) {
        pendingView = view
        load(adModel)
    }

    override fun show(view: ViewGroup) {
        // Does nothing before an ad has loaded. Each call inflates a fresh layout.
        val ad = nativeAd ?: return
        val b = ViewNativeAdmobBinding.inflate(LayoutInflater.from(activity))
        val adView = b.root
        b.adHeadline.text = ad.headline
        b.adBody.text = ad.body
        b.adCallToAction.text = ad.callToAction
        b.adAdvertiser.text = ad.advertiser
        // The icon is set only when the ad carries a drawable.
        ad.icon?.drawable?.let { b.adAppIcon.setImageDrawable(it) }
        adView.headlineView = b.adHeadline
        adView.bodyView = b.adBody
        adView.callToActionView = b.adCallToAction
        adView.advertiserView = b.adAdvertiser
        adView.iconView = b.adAppIcon
        // Registration comes after every asset view is assigned, and the media view receives the
        // main image or video.
        adView.registerNativeAd(ad, b.adMedia)
        view.addView(adView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        })
    }

    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
        pendingView = null
        loaded = false
    }
}
