/*
 * Loads a banner through the APS SDK in two steps. bindActivity registers the SDK for a valid unit
 * id. attach2 then requests a bid for one 320x50 slot, and on success builds a DTBAdView that
 * fetches the creative. The view enters the layout only when its own listener reports it loaded,
 * so results reach the base class through onLoad2, onFail and onClick2 rather than through
 * attach2's return value. attach2 and release share mDTBloader and bannerView, and both stop the
 * request and dismantle any earlier view.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdBannerListener
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdView
import com.amazon.device.ads.MRAIDPolicy
import com.amazon.device.ads.SDKUtilities
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerAPS(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {

    private var apsUuid: String? = null
    /**
     * This is assigned only in attach2, so release() stops it only once it is initialized.
     */
    private lateinit var mDTBloader: DTBAdRequest

    private fun initSdk() {
        // sdkInitialized = true is reached only for a configured banner id, and attach2 checks
        // that flag.
        if (idHandler.isValid(unitId)) {
            AdRegistration.getInstance(getConfigString("aps_app_id"), activity)
            // Declares MRAID 1.0 through 3.0 support and a CUSTOM policy on the SDK globally,
            // before any request is made.
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            sdkInitialized = true
        }
    }

    override fun getNetworkName(): String {
        return "aps"
    }

    override fun release() {
        CLog.e("TAG_0709", "remove")
        super.release()
        if (::mDTBloader.isInitialized) mDTBloader.stop()
        (bannerView as? DTBAdView)?.let {
            CLog.e("TAG_0709", "remove mAdview")
            it.cleanup()
            it.stopLoading()
            it.loadUrl("about:blank")
            (it.parent as? ViewGroup)?.removeView(it)
            // Destroy is deferred 100 ms after the view is removed, and bannerView is cleared only
            // then. Code running within that window still sees the old view.
            it.postDelayed({
                it.destroy()
                bannerView = null
            }, 100)
        }
    }

    override fun bindActivity(activity: BaseActivity2): BannerAPS {
        super.bindActivity(activity)
        initSdk()
        return this
    }

    override fun attach2(layout: ViewGroup): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        apsUuid = getConfigString("aps_uuid")

        // A repeat attach2 first stops the previous request and tears down the previous view, so
        // each call starts from an empty slot.
        if (::mDTBloader.isInitialized) mDTBloader.stop()
        (bannerView as? DTBAdView)?.let {
            it.cleanup()
            it.stopLoading()
            (it.parent as? ViewGroup)?.removeView(it)
            // Unlike release, destroy runs at once here, and bannerView is null before the new
            // request starts.
            it.destroy()
            bannerView = null
        }

        val adNetworkInfo = DTBAdNetworkInfo(DTBAdNetwork.OTHER);
        mDTBloader = DTBAdRequest(adNetworkInfo)
        // A single 320x50 size keyed by aps_uuid. The loaded view is later laid out at full width
        // and 300 px tall, not at this size.
        mDTBloader.setSizes(DTBAdSize(320, 50, apsUuid))
        mDTBloader.loadAd(object : DTBAdCallback {
            override fun onFailure(adError: AdError) {
                onFail(adError.message)
                CLog.e(
                    "BANNERAPS",
                    "onFailure : " + adError.message + " : " + this@BannerAPS.activity + ", " + this@BannerAPS
                )
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                CLog.d(logTag, "BannerAPS onSuccess()")
                SDKUtilities.getPricePoint(dtbAdResponse)
                // The bid info string from the response is what fetchAd renders into the new
                // DTBAdView.
                val bidInfo1 = SDKUtilities.getBidInfo(dtbAdResponse)
                CLog.d("BANNERAPS", "BIDINFO :: \n$bidInfo1")

                val adView = DTBAdView(activity, object : DTBAdBannerListener {
                    override fun onAdLoaded(p0: View?) {
                        CLog.e("BANNERAPS", "onAdLoaded " + this@BannerAPS)
                        // Acts only while bannerView is set. The view is added, centered, full
                        // width and 300 px tall, only when layout is a RelativeLayout, yet onLoad2
                        // is reported either way.
                        bannerView?.let {
                            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300)
                            params.addRule(RelativeLayout.CENTER_IN_PARENT)
                            (layout as? RelativeLayout)?.addView(it, params)
                            onLoad2()
                            // Pausing auto-refresh keeps the loaded creative in place instead of
                            // letting the request fetch new bids.
                            mDTBloader.pauseAutoRefresh()
                        }
                    }

                    override fun onAdFailed(p0: View?) {
                        CLog.e("BANNERAPS", "onAdFailed : " + this@BannerAPS)
                        // Failure is reported only while a view is set, matching the check in
                        // onAdLoaded.
                        if (null != bannerView) {
                            onFail("APS FAIL")
                        }
                    }

                    override fun onAdClicked(p0: View?) {
                        onClick2()
                    }

                    override fun onAdOpen(p0: View?) {}
                    override fun onAdClosed(p0: View?) {}
                    override fun onImpressionFired(p0: View?) {
                        CLog.e("BANNERAPS", "onImpressionFired");
                    }
                    override fun onAdLeftApplication(p0: View?) {
                        CLog.e("BANNERAPS", "onAdLeftApplication");
                    }
                })
                adView.fetchAd(bidInfo1)
                bannerView = adView
            }
        })
        // Loading is asynchronous, so this returns bannerView as it is now, which is null until a
        // load succeeds.
        return bannerView
    }
}
