/*
 * Shows a Digital Turbine FairBid banner. bindActivity starts FairBid with the configured app id
 * and reads the banner placement key. attach2 then creates one BannerView for that key, attaches
 * it and loads it. SDK callbacks for load, error, click and show go to the base class without
 * switching threads. hide destroys the banner view before the base hide runs.
 */
package lib.page.core.ad.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.fyber.FairBid
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.ads.banner.BannerView
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

@SuppressLint
class BannerDigitalTurbine : AbstractBanner {
    override fun getNetworkName(): String {
        return "dt"
    }

    /**
     * Assigned in bindActivity. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity2: Context

    /**
     * Null until initSdk runs. attach2 dereferences it with !!, but only after checking
     * sdkInitialized, and initSdk sets both together.
     */
    private var bannerKey: String? = null

    constructor(unit: String, model: AdData.KeysetModel) : super(unit, model)

    override fun hide() {
        if(adView is BannerView){
            (adView as BannerView).destroy()
        }
        super.hide()
    }

    fun initSdk() {
        // No idHandler check gates this, so sdkInitialized is always set once an activity is
        // bound.
        FairBid.start(getConfigOrDefault("dt_banner_app_id", "YOUR_DT_APP_ID"), mActivity)
        bannerKey = getConfigOrDefault("dt_banner_key", "YOUR_DT_BANNER_KEY")
        sdkInitialized = true
    }

    override fun bindActivity(activity: BaseActivity2): BannerDigitalTurbine {
        super.bindActivity(activity)
        activity2 = activity
        initSdk()
        return this
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerDigitalTurbine try to attach()!!")

        if (adView == null) {
            // Built and loaded only when adView is null. Later attach2 calls return the existing
            // view without loading again.
            BannerView(mActivity, bannerKey!!).apply {
                setBannerListener(object : BannerListener {
                    override fun onClick(placementId: String) {
                        onClick2()
                    }

                    override fun onError(placementId: String, error: BannerError) {
                        onFail(error.getErrorMessage())
                    }

                    override fun onLoad(placementId: String) {
                        onLoad2()
                    }

                    // Request start is ignored. Only load, error, click and show reach the base
                    // class.
                    override fun onRequestStart(placementId: String, requestId: String) {

                    }

                    override fun onShow(placementId: String, impressionData: ImpressionData) {
                        onImpression2()
                    }
                })
            }.also { v ->
                adView = v
                attachView(layout, v)
                v.load()
            }
        }

        return adView
    }
}
