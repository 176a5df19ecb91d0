/*
 * Loads a HyBid MRect banner for a full-screen ad dialog and shows it in a container once it has
 * loaded. loadAd needs both app_token and zone_id in the keyset; it initialises the SDK, inflates
 * the layout and picks one of two banner views by adSize. The load listener reports back to the
 * dialog and sets loaded. show checks loaded before it wires the close buttons and attaches the
 * layout, and destroyAd releases whichever view was picked.
 */
package lib.page.core.ad.interstitial.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics

import lib.page.core.BaseActivity2
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.ad.interstitial.nativefull.BaseNativeAd
import lib.page.core.databinding.LayoutPubnativeBannerFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.views.HyBidMRectAdView
import net.pubnative.lite.sdk.views.PNAdView

class PubnativeMrecFull(
    activity: BaseActivity2,
    dialog: AdDialog,
    removeAdTime: Long,
    timeOutKey: String?
): BaseNativeAd(activity, dialog, removeAdTime, timeOutKey) {
    private var mrecAdView: HyBidMRectAdView? = null
    private var layoutBinding: LayoutPubnativeBannerFullBinding? = null
    override var loaded: Boolean = false

    override fun loadAd(adModel: FirebaseOpenAdConfig.KeysetModel) {
        // If app_token is missing, the dialog is told the load failed and nothing is initialised
        // or inflated.
        val token = adModel.keySet["app_token"] as String? ?: run {
            dialog.onLoadFail(adModel)
            return
        }

        val zoneId = adModel.keySet["zone_id"] as String? ?: run {
            dialog.onLoadFail(adModel)
            return
        }

        CLog.d("JDI_LOG", "Init : $adModel , $zoneId")
        // Initialise HyBid SDK
        HyBid.initialize(token, activity.application)

        val inflater = LayoutInflater.from(activity)
        layoutBinding = LayoutPubnativeBannerFullBinding.inflate(inflater, null, false)



        // Only an adSize of exactly "mrec" uses the 300x250 view; any other value uses the 320x480
        // banner view.
        if (adModel.adSize == "mrec") {
            layoutBinding?.mrecBanner?.adSize = AdSize.SIZE_300x250
            mrecAdView = layoutBinding?.mrecBanner
        } else {

            layoutBinding?.banner?.adSize = AdSize.SIZE_320x480
            // mrecAdView keeps the chosen view so that destroyAd tears down the one that was
            // loaded.
            mrecAdView = layoutBinding?.banner
        }

        mrecAdView?.load(zoneId, object : PNAdView.Listener {
            override fun onAdLoadFailed(throwable: Throwable?) {
                // Called when the ad cannot be loaded due to no fill or a general error
                CLog.d("onAdLoadFailed : $throwable")
                dialog.onLoadFail(adModel)
            }

            override fun onAdLoaded() {
                // Called when the ad was retrieved successfully
                CLog.d("onAdLoaded")
                dialog.onLoaded()
                loaded = true
            }

            override fun onAdImpression() {}
            override fun onAdClick() {}
        })
    }

    override fun preload(adModel: FirebaseOpenAdConfig.KeysetModel, container: ViewGroup) {

    }

    override fun show(root: ViewGroup) {
        // Until the listener sets loaded, show does nothing: no close handlers and no view are
        // attached.
        if(!loaded) return


        layoutBinding?.adClose?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        layoutBinding?.progressCloseBtn?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        try {
            // Detaching the root from an earlier parent lets addView accept it again; note that
            // removeAllViews clears every child of that parent.
            if (layoutBinding?.root?.parent != null) {
                (layoutBinding?.root?.parent as ViewGroup).removeAllViews()
            }
        }catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        root.addView(layoutBinding?.root, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ))
    }

    override fun destroyAd() {
        CLog.w("JDI_LOG", "Destroy")
        // If loadAd returned early, mrecAdView is still null and nothing is destroyed.
        mrecAdView?.destroy()
    }
}
