/*
 * Loads and shows a Pangle banner inside a host RelativeLayout. Binding an activity starts the
 * shared SDK initialization, and attach then waits briefly on the SDK's global initialized flag
 * before requesting an ad, so bindActivity must run before attach. The ad size is adaptive to the
 * window width only when config asks for it; otherwise it is a fixed 320x50. A loaded banner is
 * centered in the layout, its show and click events are forwarded to the base class, and hide
 * destroys it.
 */
package lib.page.core.ad.banner

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionCallback
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import lib.page.core.BaseActivity2
import lib.page.core.ad.PangleMediationSdk
import lib.page.core.connection.AdData
import lib.page.core.util.AdBannerHeight
import lib.page.core.util.CLog

class BannerPangleMedi(unit: String, model: AdData.KeysetModel) :
    AbstractBanner(unit, model) {
    override fun getNetworkName(): String =
        "pangle_medi2"

    /**
     * Null until onAdLoaded stores an ad; release destroys whatever is held here.
     */
    private var pangleBannerAd: PAGBannerAd? = null
    /**
     * Assigned only in bindActivity, so reading it earlier throws.
     */
    lateinit var context: Context

    override fun release() {
        pangleBannerAd?.destroy()
        super.release()
    }

    override fun bindActivity(activity: BaseActivity2): BannerPangleMedi {
        super.bindActivity(activity)
        this.context = activity
        initPangleSdk()
        return this
    }

    private fun initPangleSdk() {
        // If the unit id is rejected, no init is started. attach still polls the shared flag, so
        // it may also time out and report a second failure.
        if (idHandler.isValid(unitId)) {
            // The !! throws out of bindActivity when the app id config is missing.
            PangleMediationSdk.init(mActivity, getConfigString("pangle_medi_app_id")!!) { success, _ ->
                if (!success) {
                    onFail("init Failed")
                }
            }
        } else {
            onFail("Not In IdHandler")
        }
    }

    override fun attach(layout: ViewGroup): View? {
        super.attach(layout)
        CLog.i("BannerPangleMedi try to attach()!!, init : ${PangleMediationSdk.isInitialized}")
        // Runs on Main because loadBanner changes views. attach returns bannerView at once, before
        // any ad has loaded.
        CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                // Wait up to one second for the SDK to finish initializing
                val result = withTimeoutOrNull(1000) {
                    while (!PangleMediationSdk.isInitialized) {
                        CLog.v("delay Loop")
                        delay(400)
                    }
                    true
                }
                CLog.v("result : $result")
                if (result == true) {
                    loadBanner(layout)
                } else {
                    onFail("Init Timeout")
                }
            }.onFailure {
                onFail("Exception : ${it.message}")
            }
        }
        return bannerView
    }

    private fun loadBanner(layout: ViewGroup) {
        val pangleMediPlacementId = getConfigString("pangle_medi_placement_id")
        (layout as RelativeLayout).gravity = Gravity.CENTER

        // A missing or failing config key counts as empty, which selects the fixed size.
        val adaptiveLabel = runCatching { getConfigString("pangle_medi_banner_adsize") }.getOrDefault("")
        // For example, 1080 px at density 2.75 gives 392 dp. A result of 0 forces 320x50.
        val screenWidthDp = getAdWidthDp()
        val bannerSize: PAGBannerSize
        if (adaptiveLabel == "adaptive" && screenWidthDp > 0) {
            CLog.v("try pangle adaptive")
            bannerSize = PAGBannerSize.getInlineAdaptiveBannerAdSize(screenWidthDp, AdBannerHeight.targetDp(mActivity))
        } else {
            CLog.v("try pangle 320x50")
            bannerSize = PAGBannerSize.BANNER_W_320_H_50
        }
        CLog.v("pangleMedi bannerSize : ${bannerSize.width}x${bannerSize.height} (adsize key=$adaptiveLabel)")

        PAGBannerAd.loadAd(
            pangleMediPlacementId,
            PAGBannerRequest(bannerSize),
            object : PAGBannerAdLoadListener {
                override fun onAdLoaded(ads: PAGBannerAd?) {
                    // A null ad is reported as a failure, not as a load.
                    if (ads == null) {
                        onFail("success load but empty ad")
                        return
                    }
                    // If ecpm logging throws, the failure is swallowed so the ad is still shown.
                    runCatching {
                        val winEcpm = ads.winEcpm
                        CLog.d("PANGLE_BOOST", "pangle_medi2 loaded ecpm='${winEcpm?.cpm}' adn='${winEcpm?.adnName}' precision='${winEcpm?.precision}'")
                    }
                    pangleBannerAd = ads
                    val bannerAd = pangleBannerAd
                    if (bannerAd != null) {
                        // The interaction callback is registered before the view enters the
                        // layout.
                        bindInteractionCallback(layout, bannerAd)
                        bannerView = bannerAd.bannerView
                        attachCentered(layout, bannerView)
                        // Success is reported only after the view is attached.
                        onLoad2()
                    } else {
                        onFail("success load but empty ad")
                    }
                }

                override fun onError(code: Int, message: String?) {
                    onFail("code=$code,message=$message")
                }
            },
        )
    }

    private fun bindInteractionCallback(layout: ViewGroup, bannerAd: PAGBannerAd) {
        bannerAd.setAdInteractionCallback(object : PAGBannerAdInteractionCallback {
            override fun onAdShowed() {
                CLog.d("pangleMedi onAdShow()")
                onImpression2()
            }

            override fun onAdClicked() {
                CLog.d("pangleMedi onAdClicked()")
                onClick2()
            }

            // Dismissal is not forwarded to the base class.
            override fun onAdDismissed() {
            }

            override fun onAdReturnRevenue(info: PAGAdEcpmInfo?) {
                CLog.d("PANGLE_BOOST", "pangle_medi2 onAdReturnRevenue: cpm='${info?.cpm}' adn='${info?.adnName}' precision='${info?.precision}'")
            }
        })
    }

    override fun hide() {
        super.hide()
        // Hiding also destroys the ad, so showing again needs a fresh attach.
        release()
    }

    @Suppress("DEPRECATION")
    private fun getAdWidthDp(): Int {
        return try {
            val displayMetrics = mActivity.resources.displayMetrics
            // On API 30 and above, the current window bounds are used. Older versions use the
            // display's widthPixels.
            val adWidthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mActivity.windowManager.currentWindowMetrics.bounds.width()
            } else {
                displayMetrics.widthPixels
            }
            (adWidthPixels / displayMetrics.density).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning 0 makes loadBanner fall back to 320x50.
            0
        }
    }
}
