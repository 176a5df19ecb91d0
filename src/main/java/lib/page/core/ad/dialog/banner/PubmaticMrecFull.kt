/*
 * Loads a 300x250 banner through the OpenWrap SDK for a full-screen ad dialog and reports the
 * results to AdFullDialog. init reads the ad unit id and starts SDK initialization, and at the
 * same time starts a watchdog coroutine on the dialog's lifecycle scope. The first of SDK success,
 * SDK failure or the 2000 ms watchdog decides what happens next. On success, setupBanner inflates
 * the layout, wires the close buttons and starts the banner load, and its listener sets the loaded
 * flag and notifies the dialog. show2 later moves the inflated root into the dialog's container,
 * and load3 destroys the banner view.
 */
package lib.page.core.ad.dialog.banner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutPubmaticMrecBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick
import java.net.MalformedURLException
import java.net.URL

class PubmaticMrecFull(private val context: Context, val dialog: AdFullDialog) : BaseAdFull() {
    private val sourceName: String = "NativeStandardcontext"
    private val publisherId: String = "163200"
    private val profileId: Int = 10054
    /**
     * Null until setupBanner runs after SDK initialization succeeds, so before then the safe calls
     * in load3 do nothing.
     */
    private var binding: LayoutPubmaticMrecBinding? = null
    /**
     * Only the listener's onAdReceived sets this, through setLoaded, and isLoaded just reports it.
     */
    private var loaded: Boolean = false

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.d("Load Start " + adModel.adSize + ": " + this)
        // A missing ad_unit_id ends in onLoadFail with empty_key, and no SDK call is made.
        val key = adModel.keySet["ad_unit_id"] as String?
        if (key != null) {
            OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.All)
            val reqTime = System.currentTimeMillis()
            // Shared by the watchdog and onSuccess: the watchdog writes it inside
            // withContext(Dispatchers.Main) right before reporting sdk_init_timeout.
            var timedOut = false
            // Reports a load failure if the SDK has not finished initializing within the timeout
            val job = dialog.lifecycleScope.launch(Dispatchers.IO) {
                // Polls every 500 ms until 2000 ms have passed since reqTime. For example, started
                // at t=0 it wakes near 500, 1000, 1500 and 2000, and leaves on the first check at
                // or past 2000.
                while (System.currentTimeMillis() - reqTime < 2000) {
                    delay(500)
                    CLog.w("GHLEE_AD : delay loop")
                }
                // isActive turns false once onSuccess or onFailure has cancelled the job, and
                // because delay is cancellable the loop usually stops there first.
                if (isActive) {
                    if (System.currentTimeMillis() - reqTime > 2000) {
                        CLog.w("GHLEE_AD : fail init")
                        withContext(Dispatchers.Main) {
                            timedOut = true
                            dialog.onLoadFail(adModel, "sdk_init_timeout")
                        }
                    }
                }
            }
            // Initializes with the application context and the fixed publisher and profile ids,
            // and both listener outcomes cancel the watchdog.
            OpenWrapSDK.initialize(
                BaseApplication2.getAppContext2(),
                OpenWrapSDKConfig.Builder(publisherId, listOf(profileId)).build(),
                object : OpenWrapSDKInitializer.Listener {
                    override fun onFailure(error: POBError) {
                        CLog.e("GHLEE_AD", "OpenWrapSDK.initialize onFailure error = " + error.errorMessage + " error.errorCode " + error.errorCode)
                        job.cancel()
                        dialog.onLoadFail(adModel, error.errorCode.toString() + ":" + error.errorMessage)
                    }

                    override fun onSuccess() {
                        CLog.e("GHLEE_AD", "OpenWrapSDK.initialize onSuccess")
                        job.cancel()
                        // Skips banner setup when the watchdog has already reported the timeout to
                        // the dialog.
                        if (timedOut) return
                        setupBanner(key, adModel)
                    }
                })
        } else {
            dialog.onLoadFail(adModel, "empty_key")
        }
    }

    private fun setupBanner(adUnitId: String, adModel: FirebaseOpenAdConfig.KeysetModel) {
        // The store URL is built from this app's package name. A MalformedURLException is only
        // printed, and the info object is still handed to the SDK.
        val applicationInfo = POBApplicationInfo()
        try {
            applicationInfo.storeURL = URL("https://play.google.com/store/apps/details?id=" + context.packageName)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        OpenWrapSDK.setApplicationInfo(applicationInfo)
        val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutPubmaticMrecBinding.inflate(layoutInflater)
        // Both close controls dismiss with state loss allowed, so closing also works after the
        // activity has saved its state.
        binding?.adClose?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }
        binding?.progressCloseBtn?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }
        // Uses the same publisher and profile ids as SDK initialization and a fixed 300x250 size,
        // and the listener is attached before loadAd so the load's callbacks reach it.
        binding?.banner?.init(publisherId, profileId, adUnitId, POBAdSize.BANNER_SIZE_300x250)
        binding?.banner?.setListener(POBBannerViewListener(adModel))
        binding?.banner?.loadAd()
    }

    /**
     * Turns banner callbacks into dialog calls: a received ad marks this loaded and calls
     * onLoaded, clicks call onClick, and failures call onLoadFail with "code:message". Open, close
     * and app-leaving events are only logged.
     */
    inner class POBBannerViewListener(val adModel: FirebaseOpenAdConfig.KeysetModel) : POBBannerView.POBBannerViewListener() {
        private val logTag: String = "POBBannerViewListener"
        override fun onAdReceived(view: POBBannerView) {
            CLog.d(logTag, "onAdReceived")
            setLoaded(true)
            dialog.onLoaded(adModel)
        }

        override fun onAdOpened(view: POBBannerView) {
            CLog.d(logTag, "onAdOpened")
        }

        override fun onAdClosed(view: POBBannerView) {
            CLog.d(logTag, "onAdClosed")
        }

        override fun onAdClicked(view: POBBannerView) {
            CLog.d(logTag, "onAdClicked")
            dialog.onClick(adModel)
        }

        override fun onAppLeaving(view: POBBannerView) {
            CLog.d(logTag, "onAppLeaving")
        }

        override fun onAdFailed(adView: POBBannerView, error: POBError) {
            CLog.e(logTag, "onAdFailed : Ad failed with error - $error")
            CLog.e("GHLEE_AD", "onAdFailed : Ad failed with error - $error")

            dialog.onLoadFail(adModel, error.errorCode.toString() + ":" + error.errorMessage)
        }
    }

    override fun show2(container: ViewGroup, activity: Activity) {
        CLog.e("show Pubmatic Full")
        try {
            // A view can have only one parent, so any previous parent is cleared first. Errors
            // here are printed and recorded in Crashlytics, not rethrown.
            binding?.root?.parent?.let {
                (it as ViewGroup).removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        container.addView(binding?.root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Teardown hook that destroys the banner view and nothing else, so loaded keeps its last
     * value.
     */
    override fun load3() {
        CLog.d("Destory")
        binding?.banner?.destroy()
    }

    fun setLoaded(b: Boolean) {
        this.loaded = b
    }
}
