/*
 * Shows a MobileFuse 320x50 banner in a container view. bindActivity starts SDK initialization,
 * and its listener sets sdkInitialized. attach then launches a coroutine on the activity's
 * lifecycle scope that waits for that flag before it creates, places and loads the banner.
 * Listener callbacks forward events to the base class, and hide and release cancel the pending
 * wait and destroy the current banner.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.mobilefuse.sdk.AdError
import com.mobilefuse.sdk.MobileFuse
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.MobileFuseSettings
import com.mobilefuse.sdk.SdkInitListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerMobileFuse(
    unit: String,
    model: AdData.KeysetModel
) : AbstractBanner(unit, model) {

    private var paused = false

    /**
     * Holds the coroutine started by attach so that hide and release can cancel it before it
     * creates a banner.
     */
    private var attachJob: Job? = null

    private fun initSdk() {
        MobileFuseSettings.setTestMode(false)
        MobileFuse.init(object : SdkInitListener {
            override fun onInitError() {
                sdkInitialized = false
            }

            override fun onInitSuccess() {
                sdkInitialized = true
            }
        })
    }

    override fun getNetworkName() = "mobilefuse_banner"

    /**
     * The config value "mobilefuse_banner_key" must be present, because the !! throws on null.
     */
    private fun createBannerAd(layout: ViewGroup?) {
        val bannerAd = MobileFuseBannerAd(activity, getConfigString("mobilefuse_banner_key")!!, MobileFuseBannerAd.AdSize.BANNER_320x50)
        bannerAd.setTestMode(false)
        // bannerView is set before the listener is registered. Once hide or release clears it,
        // late load, click and failure callbacks are dropped, but onAdRendered is not checked.
        bannerView = bannerAd
        layout?.let {
            attachCentered(it, bannerAd)
        }
        bannerAd.setListener(object : MobileFuseBannerAd.Listener {
            override fun onAdRendered() {
                onImpression2()
            }

            override fun onAdLoaded() {
                if (bannerView != null) {
                    onLoad2()
                }
            }

            override fun onAdClicked() {
                if (bannerView != null) {
                    onClick2()
                }
            }

            override fun onAdExpanded() {

            }

            override fun onAdCollapsed() {

            }

            override fun onAdNotFilled() {
                if (bannerView != null) {
                    onFail("NoFill")
                }
            }

            override fun onAdError(p0: AdError?) {
                if (bannerView != null) {
                    onFail(p0?.errorMessage ?: "error")
                }
            }

            override fun onAdExpired() {
                if (bannerView != null) {
                    onFail("Expire")
                }
            }
        })
        bannerAd.loadAd()
    }

    override fun hide() {
        paused = false
        // Cancelling here stops a wait that is still running from creating a banner after the
        // hide.
        attachJob?.cancel()
        attachJob = null
        (bannerView as? MobileFuseBannerAd)?.let {
            it.destroy()
            bannerView = null
        }
        super.hide()
    }

    override fun release() {
        super.release()
        attachJob?.cancel()
        attachJob = null
        (bannerView as? MobileFuseBannerAd)?.let {
            it.destroy()
            bannerView = null
        }
    }

    override fun bindActivity(activity: BaseActivity2?): BannerMobileFuse {
        super.bindActivity(activity)
        initSdk()
        return this
    }

    override fun attach(view: ViewGroup?): View? {
        super.attach(view)
        // The loop checks the flag every 200 ms until 2000 ms have passed, about ten checks, and
        // then either creates the banner or fails with "Init TimeOut".
        attachJob = activity.lifecycleScope.launch {
            // Wait up to two seconds for the SDK to finish initializing
            val isInitialized = withTimeoutOrNull(2000L) {
                while (sdkInitialized.not()) {
                    CLog.v("delay loop")
                    delay(200L)
                }
                true
            }
            if (isInitialized == true) {
                createBannerAd(view)
            } else {
                onFail("Init TimeOut")
            }
        }

        // Returns bannerView as it stands when launch returns, while the coroutine may still be
        // waiting to create the new banner.
        return bannerView
    }

}
