/*
 * Loads and shows a Pangle banner inside a host layout. bindActivity stores the activity and
 * starts SDK init. attach2 then polls for init success on the main thread and calls loadBannerAd.
 * That method picks a banner size, requests the ad, and on success wires click and impression
 * callbacks, centers the banner view in the layout and calls onLoad2. Call bindActivity before
 * attach2, because both the SDK init and the size lookup use the bound activity. hide and release
 * destroy the loaded ad held in bannerAd.
 */
package lib.page.core.ad.banner

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.AdBannerHeight
import lib.page.core.util.CLog

/*
  EMBEDDED BANNER FLOW (Pangle → generic)

  - bindActivity(): binds the Activity and initializes the SDK.
  - attach2(): waits for SDK init, then runs PAGBannerAd.loadAd(...) and
    attachInteractionListener(). On success, ad.getBannerView() is attached to the layout
    and onLoad2() is called; onImpression2() is called when the ad is shown.
  - Cleanup in release() (bannerAd?.destroy()).
  - Size: adaptive when "pangle_banner_adsize" is "adaptive", otherwise 320×50.
*/
/**
 * Banner ad implementation using Pangle.
 */
class BannerPangle(
    unit: String,
    model: AdData.KeysetModel,
) : AbstractBanner(unit, model) {

    override fun getNetworkName(): String {
        return "new_pangle"
    }

    lateinit var context: Context
    /**
     * Null until onAdLoaded stores the loaded ad; release destroys it.
     */
    var bannerAd: PAGBannerAd? = null

    /**
     * On API 30 and above the width comes from the window bounds, otherwise from
     * displayMetrics.widthPixels; it is divided by density and truncated. For example, 1080 px at
     * density 2.75 gives 392 dp. Any exception returns 0, which makes loadBannerAd use the fixed
     * 320×50 size.
     */
    private fun getScreenWidthDp(): Int {
        return try {
            val displayMetrics = activity.resources.displayMetrics
            val screenWidthPx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val bounds = windowMetrics.bounds
                bounds.width()
            } else {
                @Suppress("DEPRECATION")
                displayMetrics.widthPixels
            }
            val density = displayMetrics.density
            (screenWidthPx / density).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    private fun initPangleSdk() {
        // The SDK is initialized only when idHandler accepts unitId. The success callback is empty
        // because attach2 polls PAGSdk.isInitSuccess instead.
        if (idHandler.isValid(unitId)) {

            val appId = getConfigString("pangle_app_id")

            PAGSdk.init(activity, PAGConfig.Builder()
                .appId(appId)
                .supportMultiProcess(false)
                .debugLog(true)
                .build(),
                object : PAGSdk.PAGInitCallback {
                    override fun success() {

                    }

                    override fun fail(code: Int, message: String) {
                        onFail("init Failed")
                    }
                })
        } else onFail("Not In IdHandler")
    }

    private fun loadBannerAd(layout: ViewGroup){
        val pagBannerId = getConfigString("pangle_placement_id")

        (layout as RelativeLayout).setGravity(Gravity.CENTER);
        val bannerwidth : Int  = getScreenWidthDp()

        // bannerAdsize 가 없으면 320x50 으로
        val bannerAdsize = runCatching {
            // A missing or failing config key becomes "", which selects the fixed size.
            getConfigString("pangle_banner_adsize")
        }.getOrDefault("")

        // The adaptive size is used only when the key is exactly "adaptive" and the width is
        // positive. Its height comes from AdBannerHeight.targetDp.
        val bannerSize = if (bannerAdsize == "adaptive" && bannerwidth > 0) {
            PAGBannerSize.getInlineAdaptiveBannerAdSize(
                bannerwidth,
                AdBannerHeight.targetDp(activity)
            )
        } else {
            PAGBannerSize.BANNER_W_320_H_50
        }
        CLog.v("pangle bannerSize : ${bannerSize.width}x${bannerSize.height} (adsize key=$bannerAdsize)")

        PAGBannerAd.loadAd(
            pagBannerId,
            PAGBannerRequest(bannerSize),
            object : PAGBannerAdLoadListener {
                override fun onAdLoaded(pagBannerAd: PAGBannerAd?) {
                    if (pagBannerAd == null) {
                        onFail("success load but empty ad")
                        return
                    }

                    // The ad is kept so release can destroy it. The listener is set first, then
                    // the inherited bannerView is replaced, centered in the layout, and onLoad2
                    // reports success.
                    bannerAd = pagBannerAd
                    bannerAd?.let {
                        attachInteractionListener(layout, it)
                        bannerView = it.bannerView
                        attachCentered(layout, bannerView)
                        onLoad2()
                    } ?: run {
                        onFail("success load but empty ad")
                    }
                }

                override fun onError(code: Int, message: String?) {
                    onFail("code=${code},message=${message}")
                }
            }
        )
    }

    override fun hide() {
        // Hiding also destroys the ad, so showing it again needs a new load.
        super.hide()
        release()
    }

    override fun release() {
        bannerAd?.destroy()
        super.release()
    }

    fun attachInteractionListener(
        layout: ViewGroup,
        bannerAd: PAGBannerAd
    ){
        bannerAd.setAdInteractionListener(object : PAGBannerAdInteractionListener {
            override fun onAdShowed() {
                CLog.d("pangle onAdShow()")
                // Impressions and clicks go to the base class hooks; dismissal is ignored.
                onImpression2()
            }

            override fun onAdClicked() {
                CLog.d("pangle onAdClicked()")
                onClick2()
            }

            override fun onAdDismissed() {
            }
        })
    }

    override fun bindActivity(activity: BaseActivity2): BannerPangle {
        super.bindActivity(activity)
        // Init starts here, before any attach2 call can poll for it.
        context = activity
        initPangleSdk()
        return this
    }

    override fun attach2(layout: ViewGroup): View {
        super.attach2(layout)
        // SDK 초기화를 최대 1초 동안 기다린 뒤 광고 로드
        CLog.i("BannerPangle try to attach()!!, init : ${PAGSdk.isInitSuccess()}")
        // The Main dispatcher keeps the view work in loadBannerAd on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {

                // Polls every 400 ms within 1000 ms, checking at about 0, 400 and 800 ms. If init
                // is still pending, withTimeout throws TimeoutCancellationException, and the catch
                // below reports it as "Exception : ...".
                val ready = withTimeout(1000) {
                    while (!PAGSdk.isInitSuccess()) {
                        CLog.v("delay Loop")
                        delay(400)
                    }
                    true
                }
                CLog.v("result : $ready")

                if (ready) {
                    loadBannerAd(layout)
                } else {
                    // SDK가 준비되지 않으면 광고 시도 안 함
                    onFail("Init Timeout")
                }
            } catch (t: Throwable) {
                onFail("Exception : ${t.message}")
            }
        }
        // This returns at once with whatever bannerView holds now; onAdLoaded swaps in the loaded
        // view later.
        return bannerView
    }

}
