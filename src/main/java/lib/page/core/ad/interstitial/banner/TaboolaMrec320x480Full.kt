/*
 * Fetches one Taboola native recommendation and lays it out in the dialog's 320x480 frame. loadAd
 * initialises Taboola with the keyset's publisher and API keys, and builds a native unit for the
 * full-screen feed placement of the dialog module's PlacementInfo. It then inflates the layout
 * with its close buttons and fetches a single item. When the item arrives, its thumbnail, title
 * and optional branding are stacked in a vertical column inside the banner slot, and the dialog is
 * told the ad loaded. A missing item or a fetch error is reported as a load failure. show moves
 * the layout into the host, and destroyAd clears the unit and the binding.
 */
package lib.page.core.ad.interstitial.banner

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLNativeListener
import com.taboola.android.tblnative.TBLNativeUnit
import com.taboola.android.tblnative.TBLRecommendationRequestCallback
import com.taboola.android.tblnative.TBLRecommendationsResponse
import com.taboola.android.tblnative.TBLRequestData
import lib.page.core.BaseActivity2
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.ad.interstitial.nativefull.BaseNativeAd
import lib.page.core.databinding.LayoutTaboola320x480MrecBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick
import lib.page.core.ad.dialog.banner.TaboolaMrec320x480Full as TaboolaFull

/**
 * Taboola 320x480 native recommendation of the legacy ad dialog, drawn in
 * layout_taboola320x480_mrec with the placement of the full-screen module.
 */
class TaboolaMrec320x480Full(activity: BaseActivity2, dialog: AdDialog, duration: Long, action: String?) :
    BaseNativeAd(activity, dialog, duration, action) {
    private var nativeUnit: TBLNativeUnit? = null
    private var binding: LayoutTaboola320x480MrecBinding? = null

    override fun loadAd(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val publisherKey = adModel.keySet["publisher_key"] ?: "YOUR_PUBLISHER_KEY"
        val apiKey = adModel.keySet["ad_unit_id"] ?: "YOUR_API_KEY"
        // The same publisher info, built from "publisher_key" and "ad_unit_id", is used for
        // Taboola.init and again when the unit is built. Init runs on every loadAd.
        val publisherInfo = TBLPublisherInfo(publisherKey).setApiKey(apiKey)
        Taboola.init(publisherInfo)
        val placement = TaboolaFull.PlacementInfo.createNativeFeed()
        // The native page is keyed by the placement's content type and URL. The placement name is
        // used again in the callback to find this placement's items in the response.
        val page = Taboola.getNativePage(placement.getContentType(), placement.getGoogleUrl())
        // Only one recommendation is requested. A click is reported to the dialog and then handed
        // to the default handling, whose return value is passed on.
        nativeUnit = page.build(placement.getPlacementName(), publisherInfo, TBLRequestData().setRecCount(1), object : TBLNativeListener() {
            override fun onItemClick(placementName: String?, itemId: String?, clickUrl: String?, isOrganic: Boolean, customData: String?): Boolean {
                dialog.onClick()
                return super.onItemClick(placementName, itemId, clickUrl, isOrganic, customData)
            }
        })
        // Inflated before the fetch so the callback can find a binding. If destroyAd runs first,
        // the binding is null and the callback reports a failure instead.
        binding = LayoutTaboola320x480MrecBinding.inflate(LayoutInflater.from(activity)).also {
            it.adClose.onThrottleClick { dialog.dismissAllowingStateLoss() }
            it.progressCloseBtn.onThrottleClick { dialog.dismissAllowingStateLoss() }
        }
        nativeUnit?.fetchRecommendations(object : TBLRecommendationRequestCallback {
            override fun onRecommendationsFetched(response: TBLRecommendationsResponse?) {
                // Takes the first item of this placement. A missing response, placement, item list
                // or item all give null.
                val item = response?.placementsMap?.get(placement.getPlacementName())?.items?.getOrNull(0)
                val b = binding
                if (item == null || b == null) {
                    dialog.onLoadFail(adModel)
                    return
                }
                val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
                // The thumbnail gets height 0 with weight 1, so it fills whatever height the title
                // and branding leave.
                column.addView(item.getThumbnailView(activity.applicationContext), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
                item.getTitleView(activity.applicationContext).also {
                    it.setTextColor(Color.WHITE)
                    column.addView(it)
                }
                // Branding is added only when the item supplies a view for it.
                item.getBrandingView(activity.applicationContext)?.let {
                    it.setTextColor(Color.WHITE)
                    column.addView(it)
                }
                b.banner.removeAllViews()
                // The previous content is removed before the column is added, so the slot holds
                // only the newest item.
                b.banner.addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                loaded = true
                dialog.onLoaded()
            }

            override fun onRecommendationsFailed(throwable: Throwable?) {
                CLog.d("TaboolaMrec320x480Full", "fail ${throwable?.message}")
                // The failure is reported only while the unit still exists, so a fetch that fails
                // after destroyAd stays silent.
                if (nativeUnit != null) dialog.onLoadFail(adModel)
            }
        })
    }

    override fun show(view: ViewGroup) {
        val root = binding?.root ?: return
        (root.parent as? ViewGroup)?.removeView(root)
        view.addView(root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    override fun destroyAd() {
        // Clearing the unit and then nulling it also silences a late onRecommendationsFailed.
        nativeUnit?.clear()
        nativeUnit = null
        binding = null
        loaded = false
    }
}
