/*
 * Loads an AdPie native ad for a full-screen dialog and shows it on request. init reads the media
 * and unit ids from the config keyset, initializes the SDK, builds a view binder over a fixed
 * layout and starts a load. The listener passes load, failure, impression and click events to the
 * dialog, each with the same config model. The loaded view is kept in nativeAdView, which isLoaded
 * checks and show attaches. destroy releases the ad and its view.
 */
package lib.page.core.ad.dialog.nativefull

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.gomfactory.adpie.sdk.AdPieSDK
import com.gomfactory.adpie.sdk.NativeAd
import com.gomfactory.adpie.sdk.nativeads.NativeAdView
import com.gomfactory.adpie.sdk.nativeads.NativeAdViewBinder
import lib.page.core.R
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ViewExtensions
import lib.page.core.util.onThrottleClick

class NativeAdPieFull(
    val context: Context,
    val dialog: AdFullDialog
) : BaseAdFull() {

    var nativeAd: NativeAd? = null
    var nativeAdView:NativeAdView? = null

    var defaultMediaId: String = "YOUR_ADPIE_MEDIA_ID"
    var defaultUnitId: String = "YOUR_ADPIE_UNIT_ID"

    /**
     * Both references are nulled after destroying, so a later isLoaded returns false and show adds
     * nothing.
     */
    override fun destroy() {
        CLog.d( "destroy : $nativeAd")
        nativeAd?.destroy()
        nativeAdView?.destroy()
        nativeAd = null
        nativeAdView = null
    }

    override fun isLoaded(): Boolean {
        return nativeAdView != null
    }

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val mediaId = adModel.keySet["media_id"]
        val unitId = adModel.keySet["unit_id"]
        CLog.d( "init Start : ${adModel} $mediaId, $unitId")

        // A missing or null media id ends init with an "empty_media_id" failure before the SDK is
        // touched.
        val mediaIdString = adModel.keySet["media_id"] as String?
        if (mediaIdString == null) {
            dialog.onLoadFail(adModel, "empty_media_id")
            return
        }
        AdPieSDK.getInstance().initialize(context, mediaIdString)

        // Each id given here must exist in layout_adpie_native_full for the SDK to fill that part
        // of the ad.
        val nativeViewBinder =
            NativeAdViewBinder.Builder(R.layout.layout_adpie_native_full)
                .setIconImageId(R.id.icon)
                .setTitleId(R.id.primary)
                .setDescriptionId(R.id.body)
                .setMainId(R.id.media_view)
                .setCallToActionId(R.id.cta)
                .setOptOutId(R.id.ad_icon)
                .build()

        // This is checked after SDK initialization, so a missing unit id leaves the SDK
        // initialized but creates no NativeAd.
        val unitIdString = adModel.keySet["unit_id"] as String? ?: run {
            dialog.onLoadFail(adModel, "empty_unit_id")
            return
        }
        nativeAd =
            NativeAd(
                context,
                nativeViewBinder
            )
        CLog.d( "loadStart")
        nativeAd?.setSlotId(unitIdString)
        nativeAd?.setAdListener(object : NativeAd.AdListener {
            override fun onAdLoaded(adView: NativeAdView?) {
                CLog.d( "onAdLoaded")
                dialog.onLoaded(adModel)
                // This is set after dialog.onLoaded runs, so isLoaded is still false during that
                // call.
                nativeAdView = adView
            }

            override fun onAdFailedToLoad(errCode: Int) {
                CLog.e("onAdFailedToLoad : $errCode")
                dialog.onLoadFail(adModel, "code:$errCode")
            }

            override fun onAdShown() {
                dialog.onShowFromAdModule(adModel)
            }

            override fun onAdClicked() {
                dialog.onClick(adModel)
            }

        })
        nativeAd?.loadAd()
    }

    override fun show(container: ViewGroup, activity: Activity) {
        CLog.d("show : ${isLoaded()}, ${nativeAdView?.isResourceLoaded}, ${nativeAdView?.iconImageView}")
        if(isLoaded()) {
            // Both close controls dismiss the dialog; a control that is missing from the view is
            // skipped by the null-safe let.
            nativeAdView?.findViewById<View>(R.id.ad_close)?.let {
                it.onThrottleClick {
                    dialog.dismissAllowingStateLoss()
                }
            }
            nativeAdView?.findViewById<View>(R.id.progress_close_btn)?.let {
                it.onThrottleClick {
                    dialog.dismissAllowingStateLoss()
                }
            }
            // Match-parent params fill the container; if nothing has loaded, show adds nothing.
            container.addView(nativeAdView, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ))
        }

    }

}
