/*
 * Loads a HyBid native ad into an inflated full-screen layout and reports the result to
 * AdFullDialog. init reads the app token and zone id, initializes HyBid, inflates the binding and
 * requests the ad. On success the dialog is told the ad loaded, and bindAd fills the views and
 * starts tracking, which forwards impressions and clicks. show2 attaches the filled layout, or
 * dismisses the dialog when no ad was stored.
 */
package lib.page.core.ad.dialog.nativefull

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import lib.page.core.BaseApplication2
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutPubnativeNativeFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.models.NativeAd
import net.pubnative.lite.sdk.request.HyBidNativeAdRequest

class NativePubnativeFull(private val context: Context, val dialog: AdFullDialog) : BaseAdFull() {
    var nativeAd: NativeAd? = null
    var adRequest: HyBidNativeAdRequest? = null
    var binding : LayoutPubnativeNativeFullBinding? = null

    /**
     * Stops only impression and click tracking; the binding and adRequest are left as they are.
     */
    override fun load3() {
        CLog.d("Destory")
        nativeAd?.stopTracking()
    }

    /**
     * bindAd runs right after onLoaded, so isLoaded is still false at the moment the dialog hears
     * of the load.
     */
    override fun isLoaded(): Boolean {
        return nativeAd != null
    }

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val appToken = adModel.keySet["app_token"] as String? ?: run {
            dialog.onLoadFail(adModel, "empty_app_token")
            return
        }

        // The keys are checked in turn, so a keyset missing both reports only empty_app_token.
        val zoneID = adModel.keySet["zone_id"] as String? ?: run {
            dialog.onLoadFail(adModel, "empty_zone_id")
            return
        }

        HyBid.initialize(appToken, BaseApplication2.getInstance2())

        // Inflated before the request, so the binding already exists when bindAd fills it.
        binding = LayoutPubnativeNativeFullBinding.inflate(LayoutInflater.from(context))

        adRequest = HyBidNativeAdRequest()
        adRequest!!.load(zoneID, object : HyBidNativeAdRequest.RequestListener {
            override fun onRequestSuccess(ad: NativeAd?) {
                CLog.d("loadDone")
                dialog.onLoaded(adModel)
                this@NativePubnativeFull.bindAd(ad, adModel)
            }

            override fun onRequestFail(e: Throwable?) {
                CLog.e("onRequestFail : ${e}")
                // The failure reason is the message, else the throwable's toString, else null when
                // no throwable is given.
                dialog.onLoadFail(adModel, e?.message?: e?.toString())
            }
        })
    }

    override fun show2(container: ViewGroup, activity: Activity?) {
        CLog.e("showNative Admob : ${nativeAd}")
        // Checks the stored ad rather than the binding; with no ad, the dialog closes instead of
        // showing an empty layout.
        if(nativeAd != null) {
            container.addView(binding?.root)
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Each step tolerates a null ad: the text fields become null, the image loads get a null
     * source, and tracking is skipped. The SDK's content-info view is added inside the adChoices
     * container.
     */
    fun bindAd(ad: NativeAd?, adModel: FirebaseOpenAdConfig.KeysetModel) {
        nativeAd = ad
        binding?.title?.text = ad?.title
        binding?.description?.text = ad?.description
        binding?.ctaText?.text = ad?.callToActionText
        binding?.adChoices?.addView(ad?.getContentInfo(context))
        ad?.rating

        binding?.mainImage?.let {
            Glide.with(context)
                .load(ad?.bannerUrl)
                .into(it)
        }
        binding?.iconImage?.let {
            Glide.with(context)
                .load(ad?.iconUrl)
                .into(it)
        }
        // Tracking is attached to the background view, and its impression and click events become
        // show and click reports to the dialog.
        ad?.startTracking(binding?.background, object : NativeAd.Listener {
            override fun onAdImpression(nativeAd: NativeAd?, view: View?) {
                dialog.onShowFromAdModule(adModel)
            }
            override fun onAdClick(nativeAd: NativeAd?, view: View?) {
                dialog.onClick(adModel)
            }
        })
    }

}
