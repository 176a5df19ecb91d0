/*
 * Shows an AdMob inline adaptive banner as wide as the window inside a host ViewGroup, and passes
 * load, click, impression and failure to the base banner hooks. bindActivity must run before
 * attach2: it sets sdkInitialized when the unit id is valid, and attach2 fails with "NOT init SDK"
 * while that flag is false. attach2 builds one AdView and centres it in the placer. It then waits
 * on the activity's lifecycle scope for MobileAds initialization before requesting the ad. hide
 * and release destroy that view.
 */
package lib.page.core.ad.banner

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.util.AdMobInit
import lib.page.core.util.AdRevenueLogger
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

/** AdMob 인라인 적응형 배너 (full width) */
class UnlockBannerAdmob protected constructor() : AbstractBanner() {
    /**
     * Set true once a banner loads and cleared again by hide.
     */
    private var adLoaded: Boolean = false

    /**
     * The placer the current AdView was attached into, recorded only after a unit id was found.
     */
    internal var container4: ViewGroup? = null
    override fun getNetworkName() = "admob"
    /**
     * Config key tried first for the unit id; a null or blank lookup falls back to the
     * "admob_banner_key" config value.
     */
    var adUnitKey: String? = null
    private var adUnitId: String? = null

    override fun attach2(adPlacer: ViewGroup): View? {
        super.attach2(adPlacer)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("UnlockBannerAdmob try to attach()!!")

        // A repeat attach returns the existing view without sending a second request, even while
        // the first load is still pending.
        if (bannerView != null) return bannerView

        // Example: if the adUnitKey lookup returns "", takeIf turns it into null and
        // "admob_banner_key" is read; if that is also null, the attach fails just below.
        adUnitId = getConfigString(adUnitKey)
            .takeIf { it.isNullOrBlank().not() }
            ?: getConfigString("admob_banner_key")
        val adId = adUnitId ?: run {
            onFail("No ad unit id")
            return null
        }

        // 광고 width를 full width로 계산
        val adSize = AdSize.getInlineAdaptiveBannerAdSize(getAdWidthDp(), 70)
        val adView = AdView(mActivity).apply {
            setTag(R.id.adview_type_tag, networkName)
            attachCentered(adPlacer, this)
        }
        // Stored before loading, so the reuse check above already sees this view while the request
        // runs.
        bannerView = adView
        container4 = adPlacer
        val adRequest = BannerAdRequest.Builder(adId, adSize).build()
        // Launched in the activity's lifecycle scope, so the wait and load stop when the activity
        // is destroyed; a false result from ensureInitialized is reported as an init timeout.
        mActivity.lifecycleScope.launch {
            val ready = AdMobInit.ensureInitialized(mActivity)
            if (!ready) {
                onFail("MobileAds init timeout")
                return@launch
            }
            adView.loadAd(
                adRequest,
                object : AdLoadCallback<BannerAd> {
                    override fun onAdLoaded(ad: BannerAd) {
                        // Base hooks are called only on the UI thread, so each one is posted
                        // there.
                        mActivity.runOnUiThread {
                            setAdLoaded(true)
                            onLoad2()
                        }
                        ad.setAdEventCallback(object : BannerAdEventCallback {
                            override fun onAdClicked() {
                                mActivity.runOnUiThread { onClick2() }
                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                            }

                            override fun onAdFailedToShowFullScreenContent(
                                fullScreenContentError: FullScreenContentError,
                            ) {
                                super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                            }

                            override fun onAdImpression() {
                                mActivity.runOnUiThread { onImpression2() }
                            }

                            override fun onAdPaid(adValue: AdValue) {
                                // Revenue is logged straight from the callback without a UI-thread
                                // hop, tagged "banner" with the base unitId.
                                AdRevenueLogger.log(adValue, ad, "banner", unitId)
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                            }

                            override fun onAppEvent(name: String, extraInfo: String) {
                                super.onAppEvent(name, extraInfo)
                            }
                        })
                    }

                    // Logs a "fail_unlock_admob" event with the error text before reporting the
                    // failure.
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        mActivity.runOnUiThread {
                            EventLogger.sendEventLog("fail_unlock_admob", error.toString())
                            onFail(error.toString())
                        }
                    }
                },
            )
        }
        return bannerView
    }

    /**
     * Window width in pixels divided by screen density, truncated; e.g. 1080 px at density 2.75
     * gives 392.7, so 392 dp. API 30 and above use the current window bounds, older versions the
     * display width. Any exception yields 0.
     */
    private fun getAdWidthDp(): Int {
        return try {
            val metrics = mActivity.resources.displayMetrics
            val widthPx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = mActivity.windowManager.currentWindowMetrics
                windowMetrics.bounds.width().toFloat()
            } else {
                metrics.widthPixels.toFloat()
            }
            val dp = widthPx / metrics.density
            dp.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Only ever sets the flag to true; an invalid unitId leaves its current value unchanged.
     */
    private fun markInitIfReady() {
        if (idHandler.isValid(unitId)) {
            sdkInitialized = true
        }
    }

    override fun hide() {
        adLoaded = false
        (bannerView as? AdView)?.destroy()
        super.hide()
    }

    override fun release() {
        super.release()
        (bannerView as? AdView)?.destroy()
    }

    override fun bindActivity(activity: BaseActivity2): UnlockBannerAdmob {
        super.bindActivity(activity)
        // Runs after the base binding so the check sees the bound state; returns this for
        // chaining.
        markInitIfReady()
        return this
    }

    private fun setAdLoaded(loaded: Boolean) {
        this.adLoaded = loaded
    }
}
