/*
 * Loads one native ad through the HyBid SDK and fills a layout binding with its content for an ad
 * dialog. load() reads "app_token" and "zone_id" from the keyset, initializes the SDK, inflates
 * the binding and sends the request. On success it tells the dialog the ad is loaded and then
 * renderAd() copies title, texts and images into the binding and starts click and impression
 * tracking. show() adds the filled layout to the container, and destroy() stops the tracking.
 */
package lib.page.core.ad.interstitial.nativefull

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide

import lib.page.core.BaseActivity2
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.databinding.LayoutPubnativeNativeFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.models.NativeAd
import net.pubnative.lite.sdk.request.HyBidNativeAdRequest

class NativePubnativeFull(
    context: BaseActivity2,
    dialog: AdDialog,
    duration: Long,
    action: String?
) : BaseNativeAd(context, dialog, duration, action) {
    var adRequest: HyBidNativeAdRequest? = null
    var binding: LayoutPubnativeNativeFullBinding? = null
    var nativeAd: NativeAd? = null
    override fun destroy() {
        CLog.d("Destory")
        // Only the tracking started in renderAd() is stopped; this does nothing if no ad ever
        // arrived.
        nativeAd?.stopTracking()
    }

    override fun load(adModel: KeysetModel) {
        // A missing key reports failure and returns before the SDK is initialized; a non-String
        // value makes the cast throw.
        val token = adModel.keySet["app_token"] as String? ?: return dialog.onLoadFail(adModel)
        val zoneID = adModel.keySet["zone_id"] as String? ?: return dialog.onLoadFail(adModel)
        HyBid.initialize(token, activity.application)
        // The binding is inflated before the request so it already exists when renderAd() fills
        // it.
        binding = LayoutPubnativeNativeFullBinding.inflate(LayoutInflater.from(activity))
        adRequest = HyBidNativeAdRequest()
        adRequest?.load(zoneID, object : HyBidNativeAdRequest.RequestListener {
            override fun onRequestFail(pThrowable: Throwable) {
                CLog.e("onRequestFail : ${pThrowable}")
                dialog.onLoadFail(adModel)
            }

            override fun onRequestSuccess(pNativeAd: NativeAd) {
                CLog.d("loadDone")
                // onLoaded is reported before renderAd stores the ad, so isLoaded() is still false at
                // that point.
                dialog.onLoaded()
                renderAd(pNativeAd)
            }
        })
    }

    override fun isLoaded(): Boolean {
        val isShow = nativeAd != null
        return isShow
    }

    override fun show(container: ViewGroup) {
        CLog.e("showNative Admob : ${nativeAd}")
        // nativeAd is set only in renderAd(), after load() inflated the binding, so a non-null ad
        // means the root exists.
        if (nativeAd != null) {
            container.addView(binding?.root)
        }
    }

    override fun bind(adModel: KeysetModel, container: ViewGroup) {
    }

    /**
     * With a null argument the stored ad is cleared and the text views are set to null.
     */
    fun renderAd(pNativeAd: NativeAd?) {
        nativeAd = pNativeAd

        binding?.title?.text = pNativeAd?.title
        binding?.description?.text = pNativeAd?.description
        binding?.ctaText?.text = pNativeAd?.callToActionText

        // Add the ad's content info view to the ad choices container
        val contentInfo = pNativeAd?.getContentInfo(activity)
        binding?.adChoices?.addView(contentInfo)

        pNativeAd?.rating

        // Glide.with(activity) ties the image loads to that context's lifecycle.
        binding?.mainImage?.let {
            Glide.with(activity).load(pNativeAd?.bannerUrl)
                .into(it)
        }
        binding?.iconImage?.let {
            Glide.with(activity).load(pNativeAd?.iconUrl)
                .into(it)
        }

        // Register click & impression listener
        pNativeAd?.startTracking(binding?.background, object : NativeAd.Listener {
            // Both callbacks are empty, so impressions and clicks are not passed on to the dialog.
            override fun onAdImpression(ad: NativeAd?, view: View?) {
            }

            override fun onAdClick(ad: NativeAd?, view: View?) {
            }
        })
    }
}
