/*
 * Loads an ExelBid native ad into the view_native_exelbid layout. attach2 inflates the layout and
 * keeps it invisible. It then replaces any earlier ExelBidNative with one bound to the layout's
 * asset views, attaches the still-invisible view and only then calls loadAd. onLoaded shows the ad
 * and makes the view visible. release destroys the native ad.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.onnuridmc.exelbid.ExelBidNative
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.NativeViewBinder
import com.onnuridmc.exelbid.common.OnAdNativeListener
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.databinding.ViewNativeExelbidBinding
import lib.page.core.util.CLog

/** ExelBid native ad in the banner strip, drawn in view_native_exelbid. */
class BannerExelBid_N(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var nativeAd: ExelBidNative? = null
    private var adUnitId = ""

    override fun getNetworkName(): String = "exelbid"

    override fun bindActivity(activity: BaseActivity2?): BannerExelBid_N {
        super.bindActivity(activity)
        if (idHandler.isValid(unitId)) {
            adUnitId = getAdKey("exelbid_native_adunit_id")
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
        CLog.i("BannerExelBid_N try to attach()!!")
        val binding = ViewNativeExelbidBinding.inflate(LayoutInflater.from(mActivity))
        val v = binding.root
        // The view is attached before the load below, so it is hidden until onLoaded to keep an
        // empty frame from showing. On failure it stays invisible.
        v.visibility = View.INVISIBLE
        // Only one ExelBidNative is kept: the earlier one is destroyed before the new one is
        // created.
        nativeAd?.onDestroy()
        nativeAd = ExelBidNative(mActivity, adUnitId, object : OnAdNativeListener {
            override fun onLoaded() {
                // show fills the views registered through the NativeViewBinder before the frame is
                // made visible.
                nativeAd?.show()
                v.visibility = View.VISIBLE
                onLoad2()
            }

            override fun onFailed(err: ExelBidError?, code: Int) {
                onFail("$err : $code")
            }

            override fun onShow() {
                onImpression2()
            }

            override fun onClick() {
                onClick2()
            }
        }).also {
            // The binder maps each asset to a view id inside binding.itemView, which is where the
            // SDK puts the loaded content.
            it.setNativeViewBinder(
                NativeViewBinder.Builder(binding.itemView)
                    .callToActionButtonId(binding.button.id)
                    .titleTextViewId(binding.title.id)
                    .textTextViewId(binding.desc.id)
                    .adInfoImageId(binding.infoImg.id)
                    .mainImageId(binding.mainImage.id)
                    .iconImageId(binding.imageView.id)
                    .build()
            )
        }
        bannerView = v
        attachView(layout, v)
        // loadAd comes last, after the binder is set and the view is attached.
        nativeAd?.loadAd()
        return bannerView
    }

    override fun release() {
        super.release()
        nativeAd?.onDestroy()
        nativeAd = null
    }
}
