/*
 * Shows an AdMob inline adaptive banner from the newer ads SDK inside a caller's layout.
 * bindActivity must run first so that sdkInitialized can be set; without it, attach2 fails at
 * once. On the first attach2 call, the unit id is read from config and the AdView is created and
 * centered. A coroutine then waits for AdMobInit and loads the ad with BannerAdmobLoadCallback,
 * which sets loaded and attaches the event callback. hide and release destroy the AdView.
 */
package lib.page.core.ad.banner

import android.os.Build
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest

import kotlinx.coroutines.launch

import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.AdMobInit
import lib.page.core.util.CLog

/**
 * AdMob Banner 새 SDK (`com.google.android.libraries.ads.mobile.sdk`) 기반 View 배너 구현.
 */
class BannerAdmob2(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    /**
     * Layout the AdView was attached to, stored once in attach2.
     */
    private var container3: ViewGroup? = null
    /**
     * Set true only by the load callback through setLoaded; hide clears it.
     */
    private var loaded = false
    private var adUnitId: String? = null

    /**
     * Window width in dp, used as the banner width; for example, 1080 px at density 2.625 gives
     * 411 dp. Any exception yields 0.
     */
    private val adWidthDp: Int
        get() = try {
            val displayMetrics = activity.resources.displayMetrics
            // On API 30 and up, the width comes from the current window bounds; older versions use
            // the display's widthPixels.
            val widthPx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.windowManager.currentWindowMetrics.bounds.width()
            } else {
                @Suppress("DEPRECATION")
                displayMetrics.widthPixels
            }
            (widthPx / displayMetrics.density).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    /**
     * Clears loaded and destroys the AdView before the base hide runs; bannerView itself is kept.
     */
    override fun hide() {
        this.loaded = false
        (bannerView as? AdView)?.destroy()
        super.hide()
    }


    override fun release() {
        super.release()
        (bannerView as? AdView)?.destroy()
    }

    /**
     * Only ever sets the flag to true, and only when idHandler accepts unitId; it never resets it.
     */
    fun checkSdkInitialized() {
        if (idHandler.isValid(unitId)) {
            sdkInitialized = true
        }
    }

    /**
     * The check runs after the base binding, and the method returns this so calls can be chained.
     */
    override fun bindActivity(activity: BaseActivity2): BannerAdmob2 {
        super.bindActivity(activity)
        checkSdkInitialized()
        return this
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    override fun getNetworkName() = "admob"

    override fun attach2(layout: ViewGroup): View? {
        super.attach2(layout)

        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }

        CLog.i("BannerAdMob try to attach()!!")

        // Only the first call builds the view and requests an ad; later calls return the existing
        // bannerView without reloading.
        if (bannerView == null) {
            // 설정에서 배너 unit id 를 읽어옴 (`admob_banner_key`). 없으면 fail.
            val key = getConfigString("admob_banner_key")
            this.adUnitId = key
            if (key == null) {
                onFail("No ad unit id")
                return null
            }

            // inline adaptive banner 크기 (최대 높이 70dp).
            val inlineSize = AdSize.getInlineAdaptiveBannerAdSize(adWidthDp, 70)
            val adView = AdView(activity)
            adView.setTag(R.id.adview_type_tag, getNetworkName())
            attachCentered(layout, adView)
            // Stored before the asynchronous load so that hide, release and the callbacks can
            // reach the view.
            bannerView = adView
            container3 = layout

            val adRequest = BannerAdRequest.Builder(key, inlineSize).build()

            // The coroutine is tied to the activity's lifecycle, so it is cancelled if the
            // activity is destroyed before initialization finishes.
            activity.lifecycleScope.launch {
                // MobileAds 초기화 완료 이후에만 load 호출.
                val ok = AdMobInit.ensureInitialized(activity)
                if (!ok) {
                    onFail("MobileAds init timeout")
                    return@launch
                }
                adView.loadAd(adRequest, BannerAdmobLoadCallback(this@BannerAdmob2))
            }
        }
        return bannerView
    }

}
