/*
 * Loads an AdPie native ad from the model's keySet and tells the dialog whether it arrived. load
 * initializes the SDK with media_id, binds the full-screen layout's views to the ad's fields and
 * requests the ad for unit_id; the listener reports back through dialog.onLoaded or
 * dialog.onLoadFail. The loaded view is kept in nativeAdView, which isLoaded and show read, so
 * show only adds something after onAdLoaded has run. destroy releases the request and the view and
 * clears both.
 */
package lib.page.core.ad.interstitial.nativefull

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.gomfactory.adpie.sdk.AdPieSDK
import com.gomfactory.adpie.sdk.NativeAd
import com.gomfactory.adpie.sdk.nativeads.NativeAdView
import com.gomfactory.adpie.sdk.nativeads.NativeAdViewBinder
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

class NativeAdPieFull(activity: BaseActivity2, dialog: AdDialog, duration: Long, action: String?): BaseNativeAd(activity, dialog, duration, action) {
    var mediaIdDefault = "YOUR_ADPIE_MEDIA_ID";
    var unitIdDefault = "YOUR_ADPIE_SLOT_ID";

    var nativeAdView: NativeAdView? = null
    var nativeAd: NativeAd?= null

    override fun bind(adModel: FirebaseOpenAdConfig.KeysetModel, nativeLayout: ViewGroup) {

    }

    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val mediaId = adModel.keySet["media_id"];
        val unitId = adModel.keySet["unit_id"];
        CLog.d("init Start : ${adModel} ${mediaId}, ${unitId}")

        // A missing media_id or unit_id ends the load at once with onLoadFail, so the dialog gets
        // a report even when no request is made.
        adModel.keySet["media_id"]?.let {
            AdPieSDK.getInstance().initialize(activity, it);

            // Each setter maps a view id in layout_adpie_native_full to one part of the ad.
            val nativeAdViewBinder: NativeAdViewBinder = NativeAdViewBinder.Builder( // 커스텀 템플릿을 적용할 경우 전달
                R.layout.layout_adpie_native_full
            )
                .setIconImageId(R.id.icon)
                .setTitleId(R.id.primary)
                .setDescriptionId(R.id.body)
                .setMainId(R.id.media_view)
                .setCallToActionId(R.id.cta)
                .setOptOutId(R.id.ad_icon)
                .build()

            adModel.keySet["unit_id"]?.let {
                nativeAd = NativeAd(activity, nativeAdViewBinder)
                CLog.d("loadStart")

                nativeAd?.setSlotId(it)
                nativeAd?.setAdListener(object : NativeAd.AdListener {
                    override fun onAdFailedToLoad(i: Int) {
                        CLog.e("onAdFailedToLoad : ${i}")
                        dialog.onLoadFail(adModel);
                    }

                    // The view handed back here is what later goes on screen in show.
                    override fun onAdLoaded(nav: NativeAdView) {
                        CLog.d("onAdLoaded")
                        dialog.onLoaded()
                        nativeAdView = nav
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdShown() {
                    }

                })
                nativeAd?.loadAd()
            } ?: run {
                dialog.onLoadFail(adModel);
            }

        } ?: run {
            dialog.onLoadFail(adModel);
        }

    }

    /**
     * Goes by the held view, not the base class's loaded flag: true from onAdLoaded until destroy.
     */
    override fun isLoaded(): Boolean {
        return nativeAdView != null;
    }

    override fun show(nativeLayout: ViewGroup) {
        CLog.d("show : ${isLoaded()}, ${nativeAdView?.isResourceLoaded}, ${nativeAdView?.iconImageView}")
        // Set up the close button
        if (isLoaded()) {
            // Either close control dismisses the dialog.
            nativeAdView?.findViewById<View>(R.id.ad_close)?.onThrottleClick { view ->
                dialog.dismissAllowingStateLoss();
            }
            nativeAdView?.findViewById<View>(R.id.progress_close_btn)?.onThrottleClick { view ->
                dialog.dismissAllowingStateLoss();
            }
            // The ad fills the container; when nothing has loaded, the container stays untouched.
            nativeLayout.addView(nativeAdView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    override fun destroy() {
        CLog.d("destroy : ${nativeAd}")
        nativeAd?.destroy();
        nativeAdView?.destroy();

        // Clearing both makes isLoaded false again and makes a repeated destroy do nothing.
        nativeAd = null;
        nativeAdView = null;
    }

}
