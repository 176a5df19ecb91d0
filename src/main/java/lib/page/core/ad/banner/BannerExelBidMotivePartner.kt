/*
 * Shows an ExelBid MPartners banner. bindActivity reads the channel id from the keyset and marks
 * the banner ready. attach2 builds one 320 by 50 MPartnersAdView for that channel, centers it in
 * the layout, and calls loadAd on every attach2. Listener callbacks go to the base class as load,
 * failure and click. hide pauses and destroys the view, and release destroys it after the base
 * release.
 */
package lib.page.core.ad.banner

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.onnuridmc.exelbid.MPartnersAdView
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

@SuppressLint
class BannerExelBidMotivePartner : AbstractBanner {
    override fun getNetworkName(): String {
        return "exelbid_motive"
    }

    /**
     * Set only when the view is first built, to the layout it was centered into.
     */
    var parentLayout: ViewGroup? = null
    var channelId = ""
    /**
     * Set to true on each attach2 and not changed anywhere else in this class.
     */
    var active = true

    constructor(unit: String, model: AdData.KeysetModel) : super(unit, model)

    override fun bindActivity(activity: BaseActivity2?): BannerExelBidMotivePartner {
        super.bindActivity(activity)
        loadAdKey()
        return this
    }

    private fun loadAdKey() {
        // When idHandler rejects unitId, both channelId and sdkInitialized keep their defaults.
        if (!idHandler.isValid(unitId)) return

        // Reads exelbid_banner_motive_channel_id, a different key from the one the native variant
        // uses.
        val key = getAdKey("exelbid_banner_motive_channel_id")
        channelId = key

        sdkInitialized = true
    }

    override fun hide() {
        if(adView is MPartnersAdView){
            (adView as MPartnersAdView).onPause()
            (adView as MPartnersAdView).destroy()
        }
        super.hide()
    }

    override fun release() {
        super.release()
        if(adView is MPartnersAdView){
            (adView as MPartnersAdView).destroy()
        }
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        active = true
        // Only the first attach2 builds the view. Every call, including that first one, ends in
        // loadAd on the stored view.
        if (adView == null) {

            Log.i("PAGE_APP", "BannerExelBid try to attach()!!")

            CLog.i("BannerExelBid mBannerKey   $channelId")

            MPartnersAdView(mActivity).also { v ->
                adView = v

                v.setAdSize(320, 50)
                // The channel id is captured when the view is built, so changing channelId later
                // does not affect an existing view.
                v.setChannelId(channelId)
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
        (adView as MPartnersAdView).loadAd()

        return adView
    }
}
