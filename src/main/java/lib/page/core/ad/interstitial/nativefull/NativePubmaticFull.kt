/*
 * Loads one native ad through the PubMatic OpenWrap SDK and shows it inside an ad dialog,
 * reporting load failures to that dialog. load() builds a loader for the "ad_unit_id" in the
 * keyset and starts the request. The loader listener then keeps the received ad and renders it
 * into a template view inflated from the layout binding. The render listener keeps the resulting
 * ad view, which isLoaded() and show() depend on. destroy() releases whichever of the ad and
 * loader exist.
 */
package lib.page.core.ad.interstitial.nativefull

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.pubmatic.sdk.nativead.POBNativeAd
import com.pubmatic.sdk.nativead.POBNativeAdListener
import com.pubmatic.sdk.nativead.POBNativeAdLoader
import com.pubmatic.sdk.nativead.POBNativeAdLoaderListener
import com.pubmatic.sdk.nativead.POBNativeAdView
import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType
import com.pubmatic.sdk.nativead.views.POBNativeAdMediumTemplateView
import com.pubmatic.sdk.nativead.views.POBNativeTemplateView

import java.net.MalformedURLException
import java.net.URL

import lib.page.core.BaseActivity2
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.databinding.LayoutPubmaticNativeFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel
import lib.page.core.util.ViewExtensions
import lib.page.core.util.onThrottleClick

class NativePubmaticFull(
    context: BaseActivity2,
    dialog: AdDialog,
    duration: Long,
    action: String?
) : BaseNativeAd(context, dialog, duration, action) {
    /**
     * Rendered view from the SDK; stays null until onNativeAdRendered, so isLoaded() is false and
     * show() adds nothing before then.
     */
    private var adView: POBNativeAdView? = null
    /**
     * Handles the loader's outcome; adModel is captured so a load failure reports the same keyset
     * that load() was given.
     */
    inner class NativeAdLoaderListenerImpl(val adModel: KeysetModel) :
            POBNativeAdLoaderListener {
        override fun onAdReceived(nativeAdLoader: POBNativeAdLoader, nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad Received")
            // Kept before rendering so destroy() can destroy the ad even if rendering never completes.
            setNativeAd(nativeAd)
            // Render the native ad with the native template view.
            nativeAd.renderAd(
                getTemplateView(),
                NativeAdListenerImpl()
            )
        }

        override fun onFailedToLoad(nativeAdLoader: POBNativeAdLoader, error: POBError) {
            CLog.e(logTag, "$error")
            // Passes the keyset back to the dialog so it can react to this failed source.
            dialog.onLoadFail(adModel)
        }
    }

    /**
     * Receives render and interaction events for the ad; apart from rendered and render-failed,
     * every callback only logs.
     */
    inner class NativeAdListenerImpl : POBNativeAdListener {

        override fun onNativeAdClicked(nativeAd: POBNativeAd, assetId: String) {
            CLog.d(logTag, "Ad clicked for asset id - $assetId")
        }

        override fun onNativeAdClicked(nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad Clicked")
        }

        override fun onNativeAdClosed(nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad Closed")
        }

        override fun onNativeAdImpression(nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad recorded Impression")
        }

        override fun onNativeAdLeavingApplication(nativeAd: POBNativeAd) {
            CLog.d(logTag, "App Leaving")
        }

        override fun onNativeAdOpened(nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad Opened")
        }

        override fun onNativeAdRendered(nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad Rendered")
            setNativeAd(nativeAd)
            // This is the only place adView is set, so isLoaded() turns true here.
            setAdView(nativeAd.adView)
        }

        override fun onNativeAdRenderingFailed(nativeAd: POBNativeAd, error: POBError) {
            CLog.e(logTag, "$error")
            // loadAdModel is set at the start of load(), before any loader exists, so by the time
            // rendering fails it is normally present; if it were null, nothing would be reported.
            loadAdModel?.let { dialog.onLoadFail(it) }
        }
    }


    private val logTag = "NativeStandardActivity"
    /**
     * Passed unchanged to the loader together with profileId.
     */
    private val publisherId = "163200"
    private val profileId = 10054
    var loader: POBNativeAdLoader? = null
    private var nativeAd: POBNativeAd? = null
    /**
     * Remembered for the render-failure callback, which has no other access to the keyset.
     */
    private var loadAdModel: KeysetModel? = null
    /**
     * Both references are null-checked, so this does nothing if load() never created a loader or
     * received an ad.
     */
    override fun destroy() {
        CLog.d("Destory")
        nativeAd?.destroy()
        loader?.destroy()
    }

    override fun load(adModel: KeysetModel) {
        CLog.d("Load Start : $this")
        loadAdModel = adModel
        // The cast throws ClassCastException if the value is present but not a String; a missing
        // key gives null and leads to the failure report below.
        val adID = adModel.keySet.get("ad_unit_id") as String?

        if (adID != null) {


            // Raises SDK logging to the most verbose level on every load.
            OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.All)

            // The MEDIUM template type matches the medium template view that getTemplateView()
            // builds.
            loader = POBNativeAdLoader(activity, publisherId, profileId, adID, POBNativeTemplateType.MEDIUM)
            val pobApplicationInfo = POBApplicationInfo()
            try {
                pobApplicationInfo.setStoreURL(
                    URL("https://play.google.com/store/apps/details?id=" + activity.packageName))
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
            // Applied on the SDK object rather than on this loader, so it is a process-wide
            // setting.
            OpenWrapSDK.setApplicationInfo(pobApplicationInfo)
            loader?.setAdLoaderListener(NativeAdLoaderListenerImpl(adModel))
            // Report a failure below only when no loader was available to start loading
            if (loader?.loadAd() != null) {
                return
            }

        }

        // Reached when the ad unit id is missing or no loader was available to start loading.
        dialog.onLoadFail(adModel)

    }

    /**
     * Called from both listeners; holding the ad here is what lets destroy() release it.
     */
    fun setNativeAd(nativeAd: POBNativeAd?) {
        this.nativeAd = nativeAd
    }

    fun setAdView(adView: POBNativeAdView?) {
        this.adView = adView
    }

    /**
     * Builds the template view the native ad is rendered into.
     */
    private fun getTemplateView(): POBNativeTemplateView? {
        val inflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: LayoutPubmaticNativeFullBinding = LayoutPubmaticNativeFullBinding.inflate(inflater)
        // The cast fails unless the layout's root is the medium template view.
        val nativeAdView = binding.root as POBNativeAdMediumTemplateView

        nativeAdView.setAdIcon(binding.adIcon)
        nativeAdView.setTitle(binding.title)
        nativeAdView.setDescription(binding.description)
        nativeAdView.setIconImage(binding.iconImage)
        nativeAdView.setCta(binding.ctaText)


        // dismissAllowingStateLoss closes the dialog even after its state has been saved, where a
        // plain dismiss would throw.
        binding.adClose.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        return nativeAdView
    }

    override fun isLoaded(): Boolean {
        val isShow = adView != null
        return isShow
    }

    override fun show(container: ViewGroup) {
        CLog.e("showNative Admob : ${adView}")
        // Nothing is added while the ad has not been rendered yet.
        adView?.let { container.addView(it) }
    }

    /**
     * Intentionally empty; all view setup happens in getTemplateView() and the render callbacks.
     */
    override fun bind(adModel: KeysetModel, container: ViewGroup) {
    }
}
