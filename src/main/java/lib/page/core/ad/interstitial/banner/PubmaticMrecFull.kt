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
import lib.page.core.databinding.LayoutPubmaticMrecBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

/**
 * Shows a 300x250 PubMatic OpenWrap banner in the ad dialog. show attaches the layout whenever it
 * is called, whatever loaded holds.
 */
class PubmaticMrecFull(
    context: BaseActivity2,
    dialog: AdDialog,
    removeAdTime: Long,
    timeOut: String?
): BaseNativeAd(context, dialog, removeAdTime, timeOut) {
    override var loaded: Boolean = false
    private var layoutBinding: LayoutPubmaticMrecBinding? = null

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
        // If the URL cannot be built, the exception is only printed, and the application info goes
        // out without a store URL.
        try {
            appInfo.setStoreURL(URL("https://play.google.com/store/apps/details?id=" + activity.packageName))
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        OpenWrapSDK.setApplicationInfo(appInfo)





        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutBinding = LayoutPubmaticMrecBinding.inflate(inflater)

        // Both close controls dismiss the dialog, allowing state loss, and they respond as soon as
        // the layout is inflated, before any ad arrives.
        layoutBinding?.adClose?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        layoutBinding?.progressCloseBtn?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        // MReC 300X250
        layoutBinding?.banner?.init(profileId, publisherId, keyId, POBAdSize.BANNER_SIZE_300x250)

        layoutBinding?.banner?.setListener(POBBannerViewListener(adModel))
        // loadAd returns Unit, so onLoadFail runs here only when the binding or banner is null.
        // Real load failures arrive through onAdFailed.
        layoutBinding?.banner?.loadAd() ?: dialog.onLoadFail(adModel)


    }

    override fun preload(adModel: FirebaseOpenAdConfig.KeysetModel, container: ViewGroup) {

    }

    override fun show(container: ViewGroup) {
        CLog.e("show Pubmatic Full")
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

        container.addView(layoutBinding?.root, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ))

    }

    override fun destroyAd() {
        CLog.d("Destory")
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
            // loaded is set before onLoaded, so a show driven by the dialog already sees it as
            // true.
            dialog.onLoaded()
        }

        override fun onAdFailed(view: POBBannerView, error: POBError) {
            // The request to load a banner ad failed.
            CLog.e(
                LOG_TAG,
                "onAdFailed : Ad failed with error - $error"
            )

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
