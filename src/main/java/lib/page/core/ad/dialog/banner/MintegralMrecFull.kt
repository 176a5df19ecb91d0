/*
 * Loads a Mintegral 300x250 ad and shows it inside an AdFullDialog, reporting load success,
 * failure and clicks through the dialog's callbacks. The load path reads four keyset values,
 * initializes the SDK, requests a bid and, when the bid succeeds, inflates a banner layout that
 * loads from the bid token. A nested native listener routes native ad callbacks into
 * renderNativeAd, which builds a native layout instead. rootView is shared state: inflateBanner or
 * renderNativeAd sets it, isLoaded and show2 read it, and load3 clears it.
 */
package lib.page.core.ad.dialog.banner

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.out.SDKInitStatusListener
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutMintegralBannerFullBinding
import lib.page.core.databinding.LayoutMintegralNativeFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

class MintegralMrecFull (private val context: Context, val dialog: AdFullDialog
) : BaseAdFull() {

    /**
     * The inflated layout that show2 attaches; while it is non-null, isLoaded reports true.
     */
    private var rootView: View? = null
    private var bannerView: MBBannerView? = null
    /**
     * Releases the bid handler and banner view, then clears every reference so isLoaded turns
     * false and a later load starts from scratch.
     */
    override fun load3() {
        bidHandler?.bidRelease()
        bannerView?.release()
        bannerView = null
        rootView = null
        bidHandler = null
    }

    override fun isLoaded(): Boolean {
        return rootView != null
    }

    /**
     * Every use goes through a safe call, so view registration and release are skipped while this
     * is null.
     */
    private var bidHandler: MBBidNativeHandler? = null
    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {
        // The four lookups run in order, and the first one that yields null ends the load with
        // "empty_key" before the SDK is touched.
        val id = lookupKeyset(adModel, "app_id", "YOUR_MINTEGRAL_APP_ID") ?: return dialog.onLoadFail(adModel, "empty_key")
        val key = lookupKeyset(adModel, "app_key", "YOUR_MINTEGRAL_APP_KEY") ?: return dialog.onLoadFail(adModel, "empty_key")
        val placement = lookupKeyset(adModel, "placement_id", "YOUR_PLACEMENT_ID") ?: return dialog.onLoadFail(adModel, "empty_key")
        val unit = lookupKeyset(adModel, "unit_id", "YOUR_UNIT_ID") ?: return dialog.onLoadFail(adModel, "empty_key")

        val mv = MBridgeSDKFactory.getMBridgeSDK()

        // Init reports back asynchronously, and the bid is requested only from onInitSuccess;
        // onInitFail passes the SDK's message on as the failure reason.
        mv.init(mv.getMBConfigurationMap(id, key), context,
            object : SDKInitStatusListener {
                override fun onInitSuccess() {

                    CLog.e("SDKInitStatus", "onInitSuccess")
                    var bidManager = BidManager(placement, unit)
                    bidManager.setBidListener(object : BidListennning {
                        override fun onSuccessed(p0: BidResponsed?) {
                            // A null response yields a null token, which is handed to loadFromBid
                            // unchanged.
                            inflateBanner(adModel, p0?.bidToken, placement, unit)
                        }

                        override fun onFailed(p0: String?) {
                            CLog.e("bidFailed : ${p0}")
                            // A null reason is replaced by "bid_fail" so the dialog always
                            // receives a non-null string.
                            dialog.onLoadFail(adModel, p0 ?: "bid_fail")
                        }
                    })
                    bidManager.bid()


                }

                override fun onInitFail(msg: String) {
                    CLog.e("SDKInitStatusInitFail", msg)
                    dialog.onLoadFail(adModel, msg)
                }
            })
    }

    /**
     * Attaches the ad view to fill the container; if nothing has been inflated, the dialog is
     * dismissed instead of showing an empty screen.
     */
    override fun show2(container: ViewGroup, activity: Activity) {
        if (isLoaded()) {
            rootView?.let {
                container.addView(it, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * rootView is set here before the banner finishes loading, so isLoaded is already true even if
     * onLoadFailed fires later; the real result arrives through the listener.
     */
    fun inflateBanner(
        adModel: FirebaseOpenAdConfig.KeysetModel,
        bidToken: String?,
        placementId: String,
        unitId: String
    ) {
        val inflater = LayoutMintegralBannerFullBinding.inflate(LayoutInflater.from(context), null, false)
        this.rootView = inflater.root

        // Sizes the banner at 300 by 250 to match the rectangle layout.
        val bannerSize = BannerSize(2, 300, 250)
        inflater.mbBannerView.init(bannerSize, placementId, unitId)
        this.bannerView = inflater.mbBannerView

        inflater.btnClose.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        // The listener is attached before loadFromBid at the end of this method, so the load
        // result cannot be missed.
        inflater.mbBannerView.setBannerAdListener(object : BannerAdListener {
            override fun onLoadFailed(p0: MBridgeIds?, p1: String?) {
                dialog.onLoadFail(adModel, p1 ?: "load_fail")
            }

            override fun onLoadSuccessed(p0: MBridgeIds?) {
                dialog.onLoaded(adModel)
            }

            override fun onClick(p0: MBridgeIds?) {
                dialog.onClick(adModel)
            }

            override fun closeFullScreen(p0: MBridgeIds?) {}
            override fun onCloseBanner(p0: MBridgeIds?) {}
            override fun showFullScreen(p0: MBridgeIds?) {}
            override fun onLeaveApp(p0: MBridgeIds?) {}
            // The remaining banner events are ignored, so this path never reports an impression;
            // only the native path calls onShowFromAdModule.
            override fun onLogImpression(p0: MBridgeIds?) { }
        })
        inflater.mbBannerView.loadFromBid(bidToken)
    }

    /**
     * full and adModel are lateinit and must be assigned before any callback arrives, or reading
     * them throws UninitializedPropertyAccessException.
     */
    class MintegralNativeAdListener() : NativeListener.NativeAdListener {
        lateinit var full: MintegralMrecFull
        lateinit var adModel: FirebaseOpenAdConfig.KeysetModel

        override fun onAdLoaded(p0: MutableList<Campaign>?, p1: Int) {
            full.renderNativeAd(adModel, p0, p1)
        }

        override fun onAdFramesLoaded(p0: MutableList<Frame>?) {
        }

        override fun onLoggingImpression(p0: Int) {
            full.dialog.onShowFromAdModule(adModel)
        }

        override fun onAdClick(p0: Campaign?) {
            full.dialog.onClick(adModel)
        }

        override fun onAdLoadError(p0: String?) {
            CLog.e("onAdLoadError : ${p0}")
            full.dialog.onLoadFail(adModel, p0 ?: "load_error")
        }
    }

    /**
     * Uses only the first campaign; a null or empty list fails with "empty_campaign_list".
     */
    private fun renderNativeAd(
        adModel: FirebaseOpenAdConfig.KeysetModel,
        campaigns: MutableList<Campaign>?,
        template: Int
    ) {
        if (campaigns.isNullOrEmpty()) return dialog.onLoadFail(adModel, "empty_campaign_list")

        val campaign = campaigns[0]

        campaign.videoLength
        val inflater = LayoutMintegralNativeFullBinding.inflate(LayoutInflater.from(context), null, false)
        CLog.d("h&w: " + campaign.adchoiceSizeHeight + "/" + campaign.adchoiceSizeWidth)

        inflater.customChoice.setCampaign(campaign)
        inflater.customMedia.setNativeAd(campaign)

        // The icon is loaded with Glide, and the root is registered with the campaign, only when
        // the campaign carries a non-empty image URL.
        if (!TextUtils.isEmpty(campaign.imageUrl)) {
            Glide.with(context)
                .load(campaign.imageUrl)
                .into(inflater.imgIcon)

            bidHandler?.registerView(inflater.root, campaign)

        }
        inflater.textTitle.text = campaign.appName

        // The root, title and description are registered together as the clickable areas for this
        // campaign.
        val clickViewList = ArrayList<View> ()
        clickViewList.apply {
            add(inflater.root)
            add(inflater.textTitle)
            add(inflater.textDesc)

        }
        bidHandler?.registerView(inflater.root, clickViewList, campaign)
        // rootView is assigned before onLoaded is reported, so a show2 triggered by that callback
        // finds the view.
        this.rootView = inflater.root

        CLog.d("register finish: ")
        dialog.onLoaded(adModel)

        inflater.btnClose.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }
    }

}
