/*
 * Requests a Cauly native ad, described by the view_native_cauly layout and its asset ids, and
 * attaches the returned view when it arrives. bindActivity reads the app code only for a valid
 * unit id and treats an empty code as not initialized. attach2 configures a CaulyNativeAdView,
 * wires its listener to the banner callbacks and calls request. release unhooks the listener.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import com.fsn.cauly.CaulyNativeAdInfoBuilder
import com.fsn.cauly.CaulyNativeAdView
import com.fsn.cauly.CaulyNativeAdViewListener
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/** Cauly native ad in the banner strip, drawn in view_native_cauly. */
class BannerCauly(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var appCode = ""

    override fun getNetworkName(): String = "cauly"

    override fun bindActivity(activity: BaseActivity2?): BannerCauly {
        super.bindActivity(activity)
        if (idHandler.isValid(unitId)) {
            appCode = getConfigString("cauly_app_code")
            // An empty cauly_app_code leaves sdkInitialized false, so attach2 fails with "NOT init
            // SDK".
            sdkInitialized = appCode.isNotEmpty()
        }
        return this
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerCauly try to attach()!!")
        val adInfo = CaulyNativeAdInfoBuilder(appCode)
            .layoutID(R.layout.view_native_cauly)
            .mainImageID(R.id.cauly_main_image)
            .iconImageID(R.id.cauly_icon)
            .titleID(R.id.cauly_title)
            .textID(R.id.cauly_description)
            .build()
        val adView = CaulyNativeAdView(mActivity)
        adView.setAdInfo(adInfo)
        adView.setAdViewListener(object : CaulyNativeAdViewListener {
            override fun onReceiveNativeAd(view: CaulyNativeAdView, isChargeableAd: Boolean) {
                // The view comes from the callback, so bannerView is unchanged until an ad is
                // received.
                bannerView = view
                attachView(layout, view)
                onLoad2()
            }

            override fun onFailedToReceiveNativeAd(view: CaulyNativeAdView, errorCode: Int, errorMsg: String?) {
                onFail("$errorCode : $errorMsg")
            }

            override fun onClickNativeAd(view: CaulyNativeAdView) {
                onClick2()
            }
        })
        adView.request()
        // The view is set in the callback, not here, so this returns bannerView as it stood before
        // this request.
        return bannerView
    }

    override fun release() {
        super.release()
        (bannerView as? CaulyNativeAdView)?.setAdViewListener(null)
        bannerView = null
    }
}
