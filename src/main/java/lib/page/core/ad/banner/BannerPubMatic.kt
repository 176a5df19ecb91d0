/*
 * Shows a PubMatic OpenWrap 320x50 banner inside the AbstractBanner lifecycle. bindActivity
 * registers the app's store URL with the SDK. attach2 then initializes the SDK from config values
 * and starts a two-second watchdog. On successful init, loadBanner creates the view, attaches it
 * and starts the ad request. Results reach the base class through onLoad2, onFail and onClick2,
 * and release destroys the stored view.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.OpenWrapSDKConfig
import com.pubmatic.sdk.common.OpenWrapSDKInitializer
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerPubMatic(
    unit: String,
    model: AdData.KeysetModel
) : AbstractBanner(unit, model) {

    /**
     * Fallbacks that getConfigOrDefault returns when the matching config key has no value.
     */
    private val defaultAdUnitId = "OpenWrapBannerAdUnit"
    private val defaultPublisherId = "156276"
    private val defaultProfileId = "1165"
    private val defaultSlotId = 1757

    private val sdkLogTag = "OpenWrapSdk"
    private val initSuccessMessage = "OpenWrap SDK initialization successful"
    private val initFailureMessage = "OpenWrap SDK initialization failed with error : "
    private val versionLogPrefix = "OpenWrap SDK Version : "

    /**
     * The new view is attached and stored in bannerView before loadAd, so release can destroy it
     * even if the request never completes.
     */
    private fun loadBanner(adContainer: ViewGroup, publisherId: String, profileId: Int) {
        val openWrapAdUnitId = getConfigOrDefault("pubmatic_openwrap_ad_unit_id", defaultAdUnitId)
        val openWrapBannerView = POBBannerView(
            mActivity,
            publisherId,
            profileId,
            openWrapAdUnitId,
            POBAdSize.BANNER_SIZE_320x50
        )

        openWrapBannerView.listener = object : POBBannerView.POBBannerViewListener() {
            private val logTag = "GHLEE_AD_PUBMATIC"

            override fun onAdReceived(bannerView: POBBannerView) {
                CLog.d(logTag, "onAdReceived")
                onLoad2()
            }

            // Only the error code is passed on to onFail; the message is logged.
            override fun onAdFailed(bannerView: POBBannerView, error: POBError) {
                CLog.d(logTag, "ONFAIL :: ${error.errorMessage} :: ${error.errorCode}")
                onFail("ERROR_MSG :: ${error.errorCode}")
            }

            override fun onAdClicked(bannerView: POBBannerView) {
                onClick2()
            }
        }

        attachView(adContainer, openWrapBannerView)
        this.bannerView = openWrapBannerView
        openWrapBannerView.loadAd()
    }

    /**
     * Starts the watchdog before initialization, so a slow or silent SDK init still ends in
     * onFail.
     */
    override fun attach2(adContainer: ViewGroup): View? {
        super.attach2(adContainer)
        val startTime = System.currentTimeMillis()

        // Reports a failure if the SDK has not finished initializing within two seconds
        val timeoutJob = mActivity.lifecycleScope.launch(Dispatchers.Default) {
            // Polls in 500 ms steps. Waking at about 500, 1000, 1500 and 2000 ms gives four
            // passes, after which elapsed time is about 2000 ms or more. Cancelling the job makes
            // delay throw, which ends the loop.
            while (System.currentTimeMillis() - startTime < 2000) {
                delay(500)
                CLog.w("GHLEE_AD : delay loop")
            }

            // isActive skips the failure report if the job was cancelled. onFail is posted to the
            // main thread, matching where the SDK callbacks deliver it.
            if (isActive && System.currentTimeMillis() - startTime > 2000) {
                CLog.w("GHLEE_AD : fail init")
                withContext(Dispatchers.Main) {
                    onFail("BannerPubMatic_N initialize Timeout")
                }
            }
        }

        val publisherId = getConfigOrDefault("pubmatic_publisher_id", defaultPublisherId)
        // A non-numeric profile id such as "abc" becomes null. Initialization is then skipped, and
        // only the watchdog reports failure after two seconds.
        val profileId = getConfigOrDefault("pubmatic_profile_id", defaultProfileId)!!.toIntOrNull()

        if (profileId != null) {
            OpenWrapSDK.initialize(
                BaseApplication2.getAppContext2(),
                OpenWrapSDKConfig.Builder(
                    publisherId!!,
                    listOf(profileId)
                ).build(),
                object : OpenWrapSDKInitializer.Listener {
                    override fun onSuccess() {
                        CLog.e("JHCHOI_AD", "OpenWrapSDK.initialize onSuccess")
                        // Cancelling the watchdog first prevents a late timeout onFail after the
                        // banner has started loading.
                        timeoutJob.cancel()
                        loadBanner(adContainer, publisherId!!, profileId)
                    }

                    override fun onFailure(error: POBError) {
                        CLog.e(
                            "JHCHOI_AD",
                            "OpenWrapSDK.initialize onFailure error = ${error.errorMessage} error.errorCode ${error.errorCode}"
                        )
                        // Init failure also stops the watchdog, so onFail is reported once from
                        // here rather than twice.
                        timeoutJob.cancel()
                        onFail(error.errorMessage)
                    }
                })
        }

        // Returns whatever bannerView holds at this point. The PubMatic view is assigned only when
        // loadBanner runs from the init callback.
        return this.bannerView
    }

    /**
     * Destroys the view only if it is a POBBannerView; any other value is left alone.
     */
    override fun release() {
        val view = bannerView
        if (view is POBBannerView) {
            view.destroy()
        }
    }

    override fun getNetworkName(): String = "pubmatic_banner"

    override fun bindActivity(activity: BaseActivity2): AbstractBanner {
        super.bindActivity(activity)
        // Store URL is built from the package name, e.g. package a.b gives ...details?id=a.b.
        var appStoreUrl = "https://play.google.com/store/apps/details?id="
        appStoreUrl += BaseApplication2.getAppContext2().packageName

        val pobApplicationInfo = POBApplicationInfo()
        try {
            val appStoreUrlObj = URL(appStoreUrl)
            pobApplicationInfo.storeURL = appStoreUrlObj
            OpenWrapSDK.setApplicationInfo(pobApplicationInfo)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return this
    }
}
