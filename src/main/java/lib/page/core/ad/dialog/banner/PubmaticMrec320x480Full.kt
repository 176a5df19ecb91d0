/*
 * Loads a 320x480 PubMatic OpenWrap banner for a full-screen ad dialog and shows it there. init
 * reads the ad unit id, then starts SDK initialization alongside a watchdog coroutine that reports
 * a timeout after about two seconds. A shared AtomicBoolean lets whichever of the watchdog,
 * onFailure or onSuccess comes first act, and the others do nothing. After a successful init,
 * setupBanner inflates the layout, wires the close controls and starts the banner load. The inner
 * listener then marks the ad loaded and tells the dialog, after which show2 can attach the view
 * and load3 can destroy the banner.
 */
package lib.page.core.ad.dialog.banner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.OpenWrapSDKConfig
import com.pubmatic.sdk.common.OpenWrapSDKInitializer
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutPubmatic320x480MrecBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel
import lib.page.core.util.onThrottleClick

/**
 * Every load result, success or failure, is reported to the given dialog, while the context is
 * used for inflation and for the package name in the store URL.
 */
class PubmaticMrec320x480Full(
    private val context: Context,
    private val dialog: AdFullDialog,
): BaseAdFull() {

    /**
     * Stays null until setupBanner runs after a successful SDK init, so show2 and load3 do nothing
     * through their safe calls before then.
     */
    var binding: LayoutPubmatic320x480MrecBinding? = null

    private val placementTag = "NativeStandardcontext"
    private val publisherId = "163200"
    private val profileId = 10054

    /**
     * Destroys the banner held in the binding, and does nothing if setupBanner never ran.
     */
    override fun load3() {
        CLog.d("Destory")
        binding?.banner?.destroy()
    }

    /**
     * Only onAdReceived sets this, through setLoaded, and show2 checks it before attaching any
     * view.
     */
    private var loaded = false

    override fun isLoaded(): Boolean = loaded

    override fun init(adModel: KeysetModel) {
        CLog.d("Load Start ${adModel.adSize}: $this")
        // If the keyset has no "ad_unit_id" entry, the code skips the SDK entirely and reports
        // "empty_key".
        val adUnitId = adModel.keySet["ad_unit_id"] as String?

        if (adUnitId != null) {

            OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.All)
            val startTime = System.currentTimeMillis()
            // compareAndSet(false, true) succeeds exactly once, so the dialog gets a single
            // outcome from init.
            val initSettled = AtomicBoolean(false)
            // Reports a load failure if the SDK has not finished initializing within 2 seconds
            val job = dialog.lifecycleScope.launch(Dispatchers.IO) {
                // The loop polls every 500 ms, so it ends after about four sleeps, near 2000 ms or
                // a little past it.
                while (System.currentTimeMillis() - startTime < 2_000) {
                    delay(500)
                    CLog.w("JDOE_AD : delay loop")
                }
                // If a SDK callback cancels the job, isActive is false, or delay throws
                // CancellationException, so no timeout is reported.
                if (isActive) {
                    if (System.currentTimeMillis() - startTime > 2_000) {
                        CLog.w("JDOE_AD : fail init")
                        // The failure is reported on the main thread, and if the SDK already
                        // answered, the compareAndSet stops a second report.
                        withContext(Dispatchers.Main) {
                            if (initSettled.compareAndSet(false, true)) dialog.onLoadFail(
                                adModel,
                                "sdk_init_timeout"
                            )
                        }
                    }
                }
            }
            OpenWrapSDK.initialize(
                BaseApplication2.getAppContext2(),
                OpenWrapSDKConfig.Builder(publisherId, listOf(profileId)).build(),
                object : OpenWrapSDKInitializer.Listener {
                    override fun onFailure(error: POBError) {
                        CLog.e("JDOE_AD", "OpenWrapSDK.initialize onFailure error = ${error.errorMessage} error.errorCode ${error.errorCode}")
                        // Returns if the watchdog has already reported a timeout, so a late answer
                        // from the SDK is ignored.
                        if (!initSettled.compareAndSet(false, true)) return
                        job.cancel()
                        dialog.onLoadFail(
                            adModel,
                            "${error.errorCode}:${error.errorMessage}"
                        )
                    }

                    override fun onSuccess() {
                        CLog.e("JDOE_AD", "OpenWrapSDK.initialize onSuccess")
                        if (!initSettled.compareAndSet(false, true)) return
                        job.cancel()
                        // The banner is built only here, after the SDK has finished initializing.
                        setupBanner(adUnitId, adModel)
                    }

                })
        } else {
            dialog.onLoadFail(
                adModel,
                "empty_key"
            )
        }
    }

    override fun show2(container: ViewGroup, activity: Activity?) {
        if (isLoaded()) {
            try {
                // A view can have only one parent, so it is detached from any earlier container
                // first; otherwise addView would throw IllegalStateException.
                if (binding?.root?.parent != null) {
                    (binding?.root?.parent as ViewGroup?)?.removeAllViews()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)

            }
            CLog.e("show Pubmatic Full")
            container.addView(binding?.root, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        }
    }
    fun getDialog(): AdFullDialog {
        return dialog
    }
    fun setupBanner(adUnitId: String, adModel: KeysetModel) {
        val applicationInfo = POBApplicationInfo()
        try {
            // A MalformedURLException is only printed, and the application info is still set, just
            // without a store URL.
            applicationInfo.storeURL = URL("https://play.google.com/store/apps/details?id=${context.packageName}")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        OpenWrapSDK.setApplicationInfo(applicationInfo)
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutPubmatic320x480MrecBinding.inflate(inflater)

        binding?.adClose?.onThrottleClick {
            // dismissAllowingStateLoss does not throw if the dialog's state is already saved.
            dialog.dismissAllowingStateLoss()
        }

        binding?.progressCloseBtn?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        // The size picked by ad type is not applied; the banner always requests 320x480
        when (adModel.adSize) {
            "mrec" -> POBAdSize.BANNER_SIZE_320x50
            else -> POBAdSize(320, 480)
        }
        val adSize = POBAdSize(320, 480)

        // Uses the same publisher and profile ids that init passed to the SDK config.
        binding?.banner?.init(publisherId, profileId, adUnitId, adSize)
        binding?.banner?.setListener(POBBannerViewListener(adModel))

        binding?.banner?.loadAd()
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    inner class POBBannerViewListener(
        private val adModel: KeysetModel
    ): POBBannerView.POBBannerViewListener() {
        private val TAG: String = "POBBannerViewListener"
        override fun onAdReceived(bannerView: POBBannerView) {
            CLog.d(TAG, "onAdReceived")
            // Sets loaded before calling onLoaded, so a show2 call made from that callback finds
            // isLoaded true.
            setLoaded(true)
            dialog.onLoaded(adModel)
        }

        override fun onAdFailed(bannerView: POBBannerView, error: POBError) {
            CLog.e(TAG, "onAdFailed : Ad failed with error - $error")
            // Reports the failure in the same "code:message" form as a failed SDK init, and loaded
            // stays unchanged.
            dialog.onLoadFail(
                adModel,
                "${error.errorCode}:${error.errorMessage}"
            )
        }

        override fun onAdOpened(bannerView: POBBannerView) {
            CLog.d(TAG, "onAdOpened")
        }

        override fun onAppLeaving(bannerView: POBBannerView) {
            CLog.d(TAG, "onAppLeaving")
        }

        override fun onAdClicked(bannerView: POBBannerView) {
            CLog.d(TAG, "onAdClicked")
            // Click is the only banner event, apart from load results, that is passed on to the
            // dialog.
            dialog.onClick(adModel)
        }

        override fun onAdClosed(bannerView: POBBannerView) {
            CLog.d(TAG, "onAdClosed")
        }
    }
}
