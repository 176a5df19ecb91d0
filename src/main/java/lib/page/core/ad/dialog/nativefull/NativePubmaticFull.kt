/*
 * Loads an OpenWrap native ad into a full-screen ad dialog and reports each outcome to
 * AdFullDialog. init reads the ad unit id, starts a two-second watchdog on the dialog's lifecycle
 * scope and initializes the SDK. On success, requestAd builds a loader whose listener renders the
 * received ad into an inflated medium template. Only the render callback stores adView, which
 * isLoaded and show2 depend on. Clicks and impressions from the rendered ad are forwarded to the
 * dialog, and load3 destroys the ad and the loader.
 */
package lib.page.core.ad.dialog.nativefull

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.OpenWrapSDKConfig
import com.pubmatic.sdk.common.OpenWrapSDKInitializer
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutPubmaticNativeFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

/**
 * publisherId and profileId go both into the SDK config and into each loader, so the two uses stay
 * in step.
 */
class NativePubmaticFull(private val context: Context, val dialog: AdFullDialog) : BaseAdFull() {
    private val logTag = "NativeStandardcontext"
    private val publisherId = "163200"
    private val profileId = 10054

    private var nativeAd: POBNativeAd? = null
    private var adLoader: POBNativeAdLoader? = null

    /**
     * Set only in onNativeAdRendered, so isLoaded stays false while an ad has been received but
     * not yet rendered, and after a render failure.
     */
    private var adView: POBNativeAdView? = null

    /**
     * Both objects are nullable because init can stop before requestAd creates the loader, or
     * before any ad arrives.
     */
    override fun load3() {
        CLog.d("Destory")
        nativeAd?.destroy()
        adLoader?.destroy()
    }

    override fun isLoaded(): Boolean {
        return adView != null
    }

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.d("Load Start : ${this}")

        // A missing or null ad_unit_id ends the load at once with empty_key, before the SDK is
        // touched; a value that is not a String makes the cast throw.
        val adId: String = adModel.keySet["ad_unit_id"] as String? ?: run {
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.All)
        var startTime = System.currentTimeMillis()

        // Reports a timeout if the SDK has not finished initializing within two seconds.
        val job = dialog.lifecycleScope.launch(Dispatchers.Default) {
            // Polls in 500 ms steps, so the loop ends at about 2000 to 2500 ms; for example, after
            // four delays the elapsed time is at least 2000, and the loop exits.
            while ((System.currentTimeMillis() - startTime) < 2000) {
                delay(500)
                CLog.w("MROE_AD : delay loop")
            }

            // Both SDK callbacks cancel this job; delay throws on cancellation, so this check only
            // covers a cancel that arrives after the last delay.
            if(isActive) {
                if((System.currentTimeMillis() - startTime) > 2000) {
                    CLog.w("MROE_AD : fail init")
                    // The job runs on Dispatchers.Default, so the failure is reported to the
                    // dialog on the main thread.
                    withContext(Dispatchers.Main) {
                        dialog.onLoadFail(adModel, "init_timeout")
                    }
                }
            }
        }

        val openWrapSdkConfig = OpenWrapSDKConfig.Builder(publisherId, listOf(profileId)).build()
        // Uses the application context. Each callback cancels the watchdog before it reports, so
        // the watchdog stops short of its init_timeout report.
        OpenWrapSDK.initialize(BaseApplication2.getAppContext2(),
            openWrapSdkConfig,
            object : OpenWrapSDKInitializer.Listener {
                override fun onFailure(pobError: POBError) {
                    CLog.e("JDOE_AD", "OpenWrapSDK.initialize onFailure error = ${pobError.errorMessage} error.errorCode ${pobError.errorCode}")
                    job.cancel()
                    dialog.onLoadFail(adModel, "${pobError.errorCode}:${pobError.errorMessage}")
                }

                override fun onSuccess() {
                    CLog.e("JDOE_AD", "OpenWrapSDK.initialize onSuccess")
                    job.cancel()
                    requestAd(adId, adModel)
                }
            })
    }

    /**
     * Does nothing unless a render succeeded. The same adView instance is added each time, so it
     * must not already have a parent.
     */
    override fun show2(container: ViewGroup, activity: Activity?) {
        CLog.e("showNative Admob : ${adView}")
        adView?.let {
            container.addView(it)
        }
    }

    private fun requestAd(adId: String, adModel: FirebaseOpenAdConfig.KeysetModel) {
        // The MEDIUM template type matches the medium template view that createTemplateView builds
        // for rendering.
        adLoader = POBNativeAdLoader(context, publisherId, profileId, adId, POBNativeTemplateType.MEDIUM)
        adLoader?.adLoaderListener = NativeAdLoaderListenerImpl(adModel)

        val applicationInfo = POBApplicationInfo()
        try {
            // The store URL is the Play listing for this package; for example, com.example.app
            // gives details?id=com.example.app. A malformed URL is only logged, and the
            // application info is still set without it.
            applicationInfo.storeURL = URL("https://play.google.com/store/apps/details?id=" + context.packageName)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        OpenWrapSDK.setApplicationInfo(applicationInfo)

        adLoader?.loadAd()
    }

    /**
     * The layout root must be a POBNativeAdMediumTemplateView, or the cast throws. Each child view
     * is registered with its asset role so the SDK can fill it when rendering. The close button
     * dismisses the whole dialog, with state loss allowed.
     */
    private fun createTemplateView() : POBNativeTemplateView {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val item = LayoutPubmaticNativeFullBinding.inflate(inflater)
        val view = item.root as POBNativeAdMediumTemplateView
        view.setAdIcon(item.adIcon)
        view.setMediaView(item.mainImage)
        view.setTitle(item.title)
        view.setDescription(item.description)
        view.setIconImage(item.iconImage)
        view.setCta(item.ctaText)
        item.adClose.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        return view
    }

    /**
     * Stores the received ad and renders it into a fresh template view; the dialog is not told
     * about the load until the render callback.
     */
    inner class NativeAdLoaderListenerImpl(private val adModel: FirebaseOpenAdConfig.KeysetModel) : POBNativeAdLoaderListener {
        override fun onAdReceived(nativeAdLoader: POBNativeAdLoader, nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad Received")
            this@NativePubmaticFull.nativeAd = nativeAd
            val templateView = createTemplateView()
            nativeAd.renderAd(templateView, NativeAdListenerImpl(adModel))
        }

        override fun onFailedToLoad(nativeAdLoader: POBNativeAdLoader, pobError: POBError) {
            CLog.e(logTag, pobError.toString())
            dialog.onLoadFail(adModel, "${pobError.errorCode}:${pobError.errorMessage}")
        }
    }

    /**
     * Only the plain click and the impression reach the dialog; the asset-specific click and the
     * other events are just logged.
     */
    inner class NativeAdListenerImpl(private val adModel: FirebaseOpenAdConfig.KeysetModel) : POBNativeAdListener {
        override fun onNativeAdClicked(nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad Clicked")
            dialog.onClick(adModel)
        }

        override fun onNativeAdClicked(nativeAd: POBNativeAd, clickedAssetString: String) {
            CLog.d(logTag, "Ad clicked for asset id - $clickedAssetString")
        }

        override fun onNativeAdClosed(nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad Closed")
        }

        override fun onNativeAdImpression(nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad recorded Impression")
            dialog.onShowFromAdModule(adModel)
        }

        override fun onNativeAdLeavingApplication(nativeAd: POBNativeAd) {
            CLog.d(logTag, "App Leaving")
        }

        override fun onNativeAdOpened(nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad Opened")
        }

        /**
         * This is the only path that calls onLoaded. It stores adView, which isLoaded and show2
         * read.
         */
        override fun onNativeAdRendered(nativeAd: POBNativeAd) {
            CLog.d(logTag, "Ad Rendered")
            this@NativePubmaticFull.nativeAd = nativeAd
            this@NativePubmaticFull.adView = nativeAd.adView
            dialog.onLoaded(adModel)
        }

        override fun onNativeAdRenderingFailed(nativeAd: POBNativeAd, reason: POBError) {
            CLog.e(logTag, reason.toString())
            dialog.onLoadFail(adModel, "${reason.errorCode}:${reason.errorMessage}")
        }
    }
}
