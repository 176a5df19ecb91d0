/*
 * Shows a 300x250 banner from the Amazon ads SDK inside a given layout. withActivity must come
 * before attach. withActivity registers the SDK with the configured app id and MRAID settings, and
 * marks the ad ready only when remote config enables this unit and an activity is present. attach
 * then requests a bid for the configured slot uuid with auto refresh. On success it builds a
 * DTBAdView from the bid info, puts it into the layout in place of any earlier view, and forwards
 * load, click and failure events to the base class. destroyAd stops the request.
 */
package lib.page.core.ad.rectangle.modules

import android.view.View
import android.view.ViewGroup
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
import lib.page.core.ad.rectangle.AbstractRectAd
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class RectAPS(unit: String, model: AdData.KeysetModel) : AbstractRectAd(unit, model) {

    /**
     * Slot id read from the "aps_uuid" config on each attach that passes the ready check; reading
     * it before such an attach throws UninitializedPropertyAccessException.
     */
    lateinit var uuid: String
    /**
     * Created anew on every attach that passes the ready check, so an earlier request object is
     * simply replaced.
     */
    private lateinit var mDTBloader: DTBAdRequest

    init {
        setMid("aps_mid")
    }

    /**
     * When the unit is disabled or no activity is set, setReady(true) is not called here, and
     * attach then reports "NOT init SDK".
     */
    private fun initSdk() {
        if (remoteConfig().isEnabled(unitId())) {
            val appId = getConfig("aps_app_id")
            val act = activity ?: return
            AdRegistration.getInstance(appId, act)
            // These MRAID settings are applied on the SDK globally, after the app id is
            // registered.
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            setReady(true)
        }
    }

    override fun withActivity(activity: BaseActivity2): RectAPS {
        // super runs first so that `activity` is set before initSdk reads it.
        super.withActivity(activity)
        initSdk()
        return this
    }

    override fun attach(layout: ViewGroup?): View? {
        super.attach(layout)
        if(!isSdkReady()) {
            reportError("NOT init SDK")
            return null
        }

        uuid = getConfig("aps_uuid")
        val adNetworkInfo = DTBAdNetworkInfo(DTBAdNetwork.OTHER)
        mDTBloader = DTBAdRequest(adNetworkInfo)

        // Only one size is requested, 300x250, bound to the slot uuid.
        mDTBloader.setSizes(DTBAdSize(300, 250, uuid))
        // With auto refresh, onSuccess may run more than once; the code below replaces the
        // previous view each time instead of adding another.
        mDTBloader.setAutoRefresh()

        mDTBloader.loadAd(object : DTBAdCallback {
            override fun onFailure(adError: AdError) {
                reportError(adError.message)
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                CLog.d(tag(), "BannerAPS onSuccess()")
                SDKUtilities.getPricePoint(dtbAdResponse) //Get price point
                val bidInfo = SDKUtilities.getBidInfo(dtbAdResponse) //Get bid info
                CLog.d("JDOE_AD", "BIDINFO :: \n$bidInfo")

                val adView = DTBAdView(activity, object: DTBAdBannerListener {
                    override fun onAdClicked(p0: View?) {
                        notifyClicked()
                    }

                    override fun onAdClosed(p0: View?) {
                    }

                    override fun onAdFailed(p0: View?) {
                        reportError("APS FAIL")
                    }

                    override fun onAdLeftApplication(p0: View?) {
                    }

                    override fun onAdLoaded(p0: View?) {
                        notifyLoaded()
                    }

                    override fun onAdOpen(p0: View?) {
                    }

                    override fun onImpressionFired(p0: View?) {
                    }

                })
                // The view renders from the bid info of this response, and its listener then
                // reports loaded or failed.
                adView.fetchAd(bidInfo)

                // Removes the view the base class held before, so repeated successes leave one
                // banner in the layout.
                view()?.let { layout?.removeView(it) }
                setView(adView)
                layout?.addView(adView)
            }

        })


        // The DTBAdView is added to the layout by the onSuccess callback itself, not through this
        // return value.
        return view()
    }

    override fun destroyAd() {
        // mDTBloader is set only by an attach past the ready check; without that there is nothing to stop.
        if (::mDTBloader.isInitialized) mDTBloader.stop()
    }
}
