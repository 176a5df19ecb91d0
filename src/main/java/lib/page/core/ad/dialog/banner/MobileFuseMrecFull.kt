/*
 * Loads a MobileFuse 300x250 banner and shows it inside an AdFullDialog. load starts SDK init and
 * then, on a main-thread coroutine, polls a flag that the init listener sets, checking every 200
 * ms for up to 2000 ms. Once the flag is seen, the banner is built from the keyset's placement
 * key. When the banner fills, its listener inflates the binding that show2 attaches and that load3
 * clears.
 */
package lib.page.core.ad.dialog.banner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.mobilefuse.sdk.AdError
import com.mobilefuse.sdk.MobileFuse
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.MobileFuseSettings
import com.mobilefuse.sdk.SdkInitListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutMobilefuseMrecFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

class MobileFuseMrecFull(val context: Context, val dialog: AdFullDialog) :
    BaseAdFull() {
    var bannerAd: MobileFuseBannerAd? = null
        private set
    var binding: LayoutMobilefuseMrecFullBinding? = null
    /**
     * The init listener writes this flag and the polling loop in load reads it; it stays false on
     * an init error, so the wait runs until the timeout.
     */
    var sdkInitialized = false

    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {
        // MobileFuse SDK Initialization
        initSdk()

        // Banner Ad Load after SDK Initialization. Wait for 2000 milliseconds before timing out
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Returns true once the loop exits and null on timeout; if init succeeds at 500
                // ms, the check at 600 ms sees the flag and the load goes ahead.
                var result = withTimeoutOrNull(2000) {
                    while(!sdkInitialized) {
                        CLog.v("delay loop")
                        delay(200)
                    }
                    true
                }

                if (result == true) {
                    loadBannerAfterInit(adModel)
                } else {
                    dialog.onLoadFail(adModel, "sdk_init_timeout")
                }
            } catch (t: Throwable) {
                dialog.onLoadFail(adModel, "exception:" + t.message)
            }
        }
    }

    /**
     * Destroys the ad and drops the binding so isLoaded turns false.
     */
    override fun load3() {
        bannerAd?.destroy()
        binding = null
    }

    override fun isLoaded(): Boolean {
        return binding != null
    }

    override fun show2(container: ViewGroup, activity: Activity) {
        if (isLoaded()) {
            binding?.let {
                container.addView(it.root, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }

    fun initSdk() {
        MobileFuse.init(object : SdkInitListener {
            override fun onInitSuccess() {
                sdkInitialized = true
            }

            override fun onInitError() {
                sdkInitialized = false
            }
        })
    }

    private fun loadBannerAfterInit(adModel: FirebaseOpenAdConfig.KeysetModel) {
        MobileFuseSettings.setTestMode(false)

        // A missing or null key fails with "empty_key"; a value that is not a String throws at the
        // cast and is caught in load.
        val placementId = adModel.keySet["mobilefuse_banner_key"] as String?
            ?: return dialog.onLoadFail(adModel, "empty_key")

        bannerAd = MobileFuseBannerAd(context, placementId, MobileFuseBannerAd.AdSize.BANNER_300x250)
        bannerAd?.setTestMode(false)
        bannerAd?.setListener(object : MobileFuseBannerAd.Listener {
            override fun onAdLoaded() {
                // The binding is created only when the ad fills, so isLoaded stays false through
                // no-fill, error and expiry.
                binding = LayoutMobilefuseMrecFullBinding.inflate(LayoutInflater.from(context), null, false)
                binding?.adClose?.onThrottleClick {
                    dialog.dismissAllowingStateLoss()
                }
                binding?.progressCloseBtn?.onThrottleClick {
                    dialog.dismissAllowingStateLoss()
                }
                // Places the ad view inside the layout's banner container so that show2 displays
                // it along with the close controls.
                binding?.bannerView?.addView(bannerAd)
                dialog.onLoaded(adModel)
            }

            override fun onAdNotFilled() {
                dialog.onLoadFail(adModel, "no_fill")
            }

            override fun onAdExpanded() {
            }

            override fun onAdCollapsed() {
            }

            override fun onAdError(error: AdError?) {
                dialog.onLoadFail(adModel, error?.toString() ?: "ad_error")
            }

            // An expired ad is reported as a load failure, just like no-fill and errors.
            override fun onAdExpired() {
                dialog.onLoadFail(adModel, "ad_expired")
            }

            override fun onAdClicked() {
                dialog.onClick(adModel)
            }

            // Rendering, not loading, is what the dialog is told counts as the ad being shown.
            override fun onAdRendered() {
                dialog.onShowFromAdModule(adModel)
            }
        })
        bannerAd?.loadAd()
    }
}
