/*
 * Shows an ExelBid banner. bindActivity reads the ad unit id from the keyset and marks the banner
 * ready. attach2 creates one ExelBidAdView with auto refresh turned off, centers it in the layout,
 * and calls loadAd on the stored view every time it runs. hide pauses and destroys the view, and
 * release destroys it after the base release. Listener callbacks go to the base class as load,
 * failure and click.
 */
package lib.page.core.ad.banner

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.onnuridmc.exelbid.ExelBidAdView
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

@SuppressLint
class BannerExelBid : AbstractBanner {
    override fun getNetworkName(): String {
        return "exelbid_banner"
    }

    /**
     * Records the layout the view was centered into. It is set only when the view is created.
     */
    var parentLayout: ViewGroup? = null
    var mBannerKey = ""
    /**
     * Set to true on each attach2 and not changed anywhere else in this class.
     */
    var active = true

    constructor(unit: String, model: AdData.KeysetModel) : super(unit, model)

    override fun bindActivity(activity: BaseActivity2?): BannerExelBid {
        super.bindActivity(activity)
        loadAdKey()
        return this
    }

    private fun loadAdKey() {
        // When idHandler rejects unitId, sdkInitialized stays false and attach2 fails with "NOT
        // init SDK".
        if (!idHandler.isValid(unitId)) return

        val key = getAdKey("exelbid_banner_adunit_id")
        mBannerKey = key

        sdkInitialized = true
    }

    override fun hide() {
        if(adView is ExelBidAdView){
            (adView as ExelBidAdView).onPause()
            (adView as ExelBidAdView).destroy()
        }
        super.hide()
    }

    override fun release() {
        super.release()
        // The base release runs first. The view is then destroyed only if attach2 created it.
        if(adView is ExelBidAdView){
            (adView as ExelBidAdView).destroy()
        }
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        active = true
        if (adView == null) {

            Log.i("PAGE_APP", "BannerExelBid try to attach()!!")

            // Re-read from the keyset just before the view is built, overwriting the value stored
            // by loadAdKey.
            mBannerKey = getAdKey("exelbid_banner_adunit_id")
            CLog.i("BannerExelBid mBannerKey   $mBannerKey")


            ExelBidAdView(mActivity).also { v ->
                adView = v

                v.setAdUnitId(mBannerKey)
                // With auto refresh off, a new ad is requested only when attach2 calls loadAd
                // again.
                v.setAutoRefreshDisable()
                v.setAdListener(object : OnBannerAdListener {
                    override fun onAdFailed(err: ExelBidError?, code: Int) {
                        // err is nullable. For a null error, toString yields the text "null".
                        onFail(err.toString())
                    }
    
                    override fun onAdLoaded() {
                        CLog.d("BannerExelBid   onLoaded")
                        onLoad2()
                    }
    
                    override fun onAdClicked() {
                        CLog.d("BannerExelBid   onClick")
                        onClick2()
                    }
                })

                attachCentered(layout, v)
                parentLayout = layout
            }
        }
        (adView as ExelBidAdView).loadAd()

        return adView
    }
}
