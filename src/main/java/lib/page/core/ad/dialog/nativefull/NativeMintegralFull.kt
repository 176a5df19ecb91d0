/*
 * Shows a Mintegral bidding native ad in a full-screen dialog through a chain of asynchronous
 * callbacks. init reads four keyset values, initialises the SDK and then requests a bid. A
 * successful bid hands its token to loadWithBidToken, which creates the bid native handler and
 * loads with that token. onAdLoaded leads to showCampaign, which fills the layout from the first
 * campaign, registers the click views and reports onLoaded. nativeView is set only there, and
 * isLoaded and show depend on it; bidHandler is shared by loading, view registration and release.
 */
package lib.page.core.ad.dialog.nativefull

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.out.SDKInitStatusListener

import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutMintegralNativeFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

class NativeMintegralFull(private val context: Context, val dialog: AdFullDialog): BaseAdFull() {

    private var bidHandler: MBBidNativeHandler? = null
    private var nativeView: View? = null

    /**
     * The SDK handler is released before its reference is dropped; clearing nativeView makes
     * isLoaded return false afterwards.
     */
    override fun release() {
        bidHandler?.bidRelease()
        nativeView = null
        bidHandler = null
    }

    override fun isLoaded(): Boolean = nativeView != null

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        // Each key is looked up with a fallback default. Only a null result stops init, with a
        // reason that names the key.
        val appId = lookupKeyset(adModel, "app_id", "YOUR_MINTEGRAL_APP_ID") ?: return dialog.onLoadFail(adModel, "empty_app_id")
        val appKey = lookupKeyset(adModel, "app_key", "YOUR_MINTEGRAL_APP_KEY") ?: return dialog.onLoadFail(adModel, "empty_app_key")
        val placementId = lookupKeyset(adModel, "placement_id", "YOUR_MINTEGRAL_PLACEMENT_ID") ?: return dialog.onLoadFail(adModel, "empty_placement_id")
        val unitId = lookupKeyset(adModel, "unit_id", "YOUR_MINTEGRAL_UNIT_ID") ?: return dialog.onLoadFail(adModel, "empty_unit_id")
        val mbridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
        val map = mbridgeSDK.getMBConfigurationMap(appId, appKey)
        // The bid and the ad load both happen only inside the success callback; an init failure
        // passes the SDK message straight to the dialog.
        mbridgeSDK.init(map, context, object : SDKInitStatusListener{
            override fun onInitFail(errorMsg: String) {
                CLog.e("SDKInitStatusInitFail", errorMsg)
                dialog.onLoadFail(adModel, errorMsg)
            }

            override fun onInitSuccess() {
                CLog.e("SDKInitStatus", "onInitSuccess")
                val bidManager = BidManager(placementId, unitId)
                bidManager.setBidListener(object : BidListennning {
                    override fun onFailed(p0: String?) {
                        CLog.e("bidFailed : $p0")
                        dialog.onLoadFail(adModel, p0?:"bid_fail")
                    }

                    override fun onSuccessed(p0: BidResponsed?) {
                        loadWithBidToken(adModel, p0?.bidToken, placementId, unitId)
                    }
                })
                bidManager.bid()
            }
        })
    }

    /**
     * Called from the bid success callback, and a null token fails at once. Otherwise it builds
     * the handler for the same placement and unit ids used for the bid. It then attaches the
     * listener that drives showCampaign, impression reporting and click reporting, and loads with
     * the token.
     */
    fun loadWithBidToken(adModel: FirebaseOpenAdConfig.KeysetModel,
        bidToken: String?,
        placementId: String, unitId: String) {
        if(bidToken == null){
            dialog.onLoadFail(adModel, "empty_bid_token")
            return
        }

        var nativeProperties = MBBidNativeHandler.getNativeProperties(
            placementId, unitId)
        bidHandler = MBBidNativeHandler(nativeProperties, context)
        // also returns the same handler, so this assignment leaves bidHandler unchanged while the
        // listener is attached.
        bidHandler = bidHandler?.also { bidHandler ->
            bidHandler.setAdListener(object : NativeListener.NativeAdListener {
                // Frame results are ignored; only onAdLoaded leads to a shown ad.
                override fun onAdFramesLoaded(p0: MutableList<Frame>?) {
                }

                override fun onAdLoadError(p0: String?) {
                    CLog.e("onAdLoadError : $p0")
                    dialog.onLoadFail(adModel, p0?:"load_error")
                }

                override fun onAdLoaded(p0: MutableList<Campaign>?, p1: Int) {
                    showCampaign(adModel, p0, p1)
                }

                // Impressions go to onShowFromAdModule, separate from the onLoaded call that
                // showCampaign makes once the views are ready.
                override fun onLoggingImpression(p0: Int) {
                    dialog.onShowFromAdModule(adModel)
                }

                override fun onAdClick(p0: Campaign?) {
                    dialog.onClick(adModel)
                }

            })
        }
        bidHandler?.bidLoad(bidToken) ?: dialog.onLoadFail(adModel, "empty_bid_token")
    }

    /**
     * Only the first campaign is used: with three campaigns, the other two are ignored. A null or
     * empty list fails with empty_campaign_list.
     */
    private fun showCampaign(adModel: FirebaseOpenAdConfig.KeysetModel, campaignList: MutableList<Campaign>?, adSource: Int) {
        if(campaignList.isNullOrEmpty()){
            dialog.onLoadFail(adModel, "empty_campaign_list")
            return
        }
        val campaign:Campaign = campaignList.get(0)

        campaign.videoLength
        val binding = LayoutMintegralNativeFullBinding.inflate(LayoutInflater.from(context), null, false)

        CLog.d("h&w: ${campaign.adchoiceSizeHeight}/${campaign.adchoiceSizeWidth}")
        binding.customChoice.setCampaign(campaign)
        binding.customMedia.setNativeAd(campaign)
        // The icon is loaded and the root registered for the campaign only when an image url is
        // present. The root is registered again below, together with the title and description.
        if(!TextUtils.isEmpty(campaign.imageUrl)){
            Glide.with(context).load(campaign.imageUrl).into(binding.imgIcon)
            bidHandler?.registerView(binding.root, campaign)
        }
        binding.textTitle.text = campaign.appName

        val clickableViews = ArrayList<View>()
        clickableViews.add(binding.root)
        clickableViews.add(binding.textTitle)
        clickableViews.add(binding.textDesc)
        bidHandler?.registerView(binding.root, clickableViews, campaign)
        // Set before onLoaded, so isLoaded is already true when the dialog is notified.
        nativeView = binding.root
        CLog.d("register finish: ")
        dialog.onLoaded(adModel)

        // The close button only dismisses the dialog; the handler is freed by release.
        binding.btnClose.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * When nothing is loaded, the dialog is dismissed instead of being sent onLoadFail.
     */
    override fun show(container: ViewGroup, activity: Activity?) {
        if (isLoaded()) {
            nativeView?.let {
                container.addView(it, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }
}
