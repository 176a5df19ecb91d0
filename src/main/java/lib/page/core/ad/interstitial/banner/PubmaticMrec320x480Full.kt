package lib.page.core.ad.interstitial.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.pubmatic.sdk.openwrap.banner.POBBannerView

import java.net.MalformedURLException
import java.net.URL

import lib.page.core.BaseActivity2
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.ad.interstitial.nativefull.BaseNativeAd
import lib.page.core.databinding.LayoutPubmatic320x480MrecBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

/**
 * Shows a PubMatic OpenWrap banner, always requested at 320x480, in the ad dialog. loadAd inflates
 * the view, and show attaches it only once an ad has arrived.
 */
class PubmaticMrec320x480Full(
    context: BaseActivity2,
    dialog: AdDialog,
    removeAdTime: Long,
    timeOut: String?
): BaseNativeAd(context, dialog, removeAdTime, timeOut) {
    override var loaded: Boolean = false
    private var layoutBinding: LayoutPubmatic320x480MrecBinding? = null

    private val profileId = "163200"
    private val publisherId = 10054
    private val activityName = "NativeStandardActivity"

    override fun loadAd(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.d("Load Start ${adModel.adSize}: ${this}")

        // A missing or null "ad_unit_id" reports a load failure and returns before anything is
        // inflated. A non-String value throws ClassCastException instead.
        val keyId = adModel.keySet["ad_unit_id"] as String?
            ?: run {
                dialog.onLoadFail(adModel)
                return
            }



        // Enable Pubmatic OpenWrap SDK debugging
        OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.All)

        // Creating and configuring POBApplicationInfo object to pass application specific
        // information to OpenWrapSDK.
        val appInfo = POBApplicationInfo()
        // If the URL cannot be built, the exception is only printed, and the application info is
        // passed on without a store URL.
        try {
            appInfo.setStoreURL(URL("https://play.google.com/store/apps/details?id=" + activity.packageName))
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        OpenWrapSDK.setApplicationInfo(appInfo)





        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutBinding = LayoutPubmatic320x480MrecBinding.inflate(inflater)

        layoutBinding?.adClose?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        layoutBinding?.progressCloseBtn?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }


        // The computed size is not used; the banner is always requested at 320x480.
        val pubmaticAdSize = if (adModel.adSize == "mrec") {
            POBAdSize.BANNER_SIZE_320x50
        } else {
            POBAdSize(320, 480)
        }

        layoutBinding?.banner?.init(profileId, publisherId, keyId, POBAdSize(320, 480))
        layoutBinding?.banner?.setListener(POBBannerViewListener(adModel))
        // loadAd returns Unit, so onLoadFail runs here only when the binding or banner is null.
        // Network and no-fill failures arrive through onAdFailed.
        layoutBinding?.banner?.loadAd() ?: dialog.onLoadFail(adModel)


    }

    override fun preload(adModel: FirebaseOpenAdConfig.KeysetModel, container: ViewGroup) {

    }

    override fun show(container: ViewGroup) {
        // Until onAdReceived sets loaded, show leaves the container untouched.
        if(!loaded) return

        try {
            // addView throws IllegalStateException for a view that already has a parent, so the
            // root is detached first. This removes every child of that old parent, not only the
            // root.
            if (layoutBinding?.root?.parent != null) {
                (layoutBinding?.root?.parent as ViewGroup).removeAllViews()
            }
        }catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        CLog.e("show Pubmatic Full")
        container.addView(layoutBinding?.root, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ))

    }

    override fun destroyAd() {
        CLog.d("Destory")
        // Only the banner is destroyed. The binding and the loaded flag are kept.
        layoutBinding?.banner?.destroy()
    }


    /**
     * Implementing the POBBannerViewListener callback methods,
     * to inform the application that a banner ad was received
     * successfully or that it encountered an error.
     */
    inner class POBBannerViewListener(private val adModel: FirebaseOpenAdConfig.KeysetModel) : POBBannerView.POBBannerViewListener() {
        private val LOG_TAG: String = "POBBannerViewListener"

        override fun onAdReceived(view: POBBannerView) {
            CLog.d(LOG_TAG, "onAdReceived")
            // The banner ad received successfully.
            loaded = true
            // loaded is already true when onLoaded runs, so a show triggered from it is not
            // skipped.
            dialog.onLoaded()
        }

        override fun onAdFailed(view: POBBannerView, error: POBError) {
            // The request to load a banner ad failed.
            CLog.e(
                LOG_TAG,
                "onAdFailed : Ad failed with error - $error"
            )

            // loaded stays false, so a later show adds nothing.
            dialog.onLoadFail(adModel)
        }

        override fun onAdOpened(view: POBBannerView) {
            CLog.d(LOG_TAG, "onAdOpened")
            // View behind the banner view is about to be presented as dialog or intent as
            // a result of a user click.
        }

        override fun onAdClosed(view: POBBannerView) {
            CLog.d(LOG_TAG, "onAdClosed")
            // View behind the banner view is about to be dismissed from a dialog or an intent as
            // a result of a user click.
        }

        override fun onAppLeaving(view: POBBannerView) {
            CLog.d(LOG_TAG, "onAppLeaving")
            // The user is about to leave the application as a result of a user click.
        }

        override fun onAdClicked(view: POBBannerView) {
            CLog.d(LOG_TAG, "onAdClicked")
            // Notify that the user has interacted with the banner ad.
        }
    }

}
