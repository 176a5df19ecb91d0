/*
 * Shows a Yandex sticky banner. bindActivity stores the activity and starts YandexAds.initialize.
 * attach2 calls loadAd when sdkInitialized is true and otherwise fails at once. loadAd creates a
 * BannerAdView, sizes it to the parent width in dp and requests an ad. The view is attached to the
 * layout only when the load succeeds while the activity is still alive. hide destroys the view
 * before the base hide runs.
 */
package lib.page.core.ad.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.YandexAds

import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

import kotlin.math.roundToInt

class BannerYandex: AbstractBanner {
    private var attachJob: Job? = null
    private var activityContext :Context? = null
    override fun getNetworkName(): String = "yandex_new_banner"

    constructor(
        unit: String,
        model: AdData.KeysetModel
    ) : super(unit, model)


    override fun hide() {
        // The safe cast skips a bannerView that is null or is not a BannerAdView.
        bannerView.let {
            it as? BannerAdView
        }?.let {
            it.destroy()
        }

        super.hide()
    }

    fun initSdk() {
        // init Yandex
        sdkInitialized = true
        CLog.e("Init Start")
        // The flag is already set before initialize is called, and the completion callback sets it
        // again.
        YandexAds.initialize(mActivity) { sdkInitialized = true }
    }

    override fun bindActivity(activity: BaseActivity2?): BannerYandex {
        super.bindActivity(activity)
        activityContext = activity
        initSdk()

        return this

    }

    fun loadAd(layout: ViewGroup) {


        try {
            val bannerAdView = BannerAdView(mActivity)
            bannerView = bannerAdView
            // Uses the configured unit id, or the fallback given here when none is set.
            val unitId = getConfigOrDefault("yandex_banner_unit_id", "demo-banner-yandex")
            CLog.e("UnitId : $unitId")
            bannerAdView.setBannerAdEventListener(
                object : BannerAdEventListener {
                    override fun onAdClicked() {
                        this@BannerYandex.onClick2()
                    }

                    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                        onFail(adRequestError.description)
                    }

                    override fun onAdLoaded() {
                        // An ad that arrives after the activity is gone is destroyed, without
                        // calling onLoad2 and without being attached.
                        if (mActivity == null || mActivity!!.isDestroyed) {
                            CLog.e("Destroy : ${mActivity}")
                            bannerAdView.destroy()
                        }else {
                            // onLoad2 is reported before the view is added to layout.
                            onLoad2()
                            attachView(layout!!, bannerAdView)

                        }
                    }

                    override fun onImpression(impressionData: ImpressionData?) {
                        CLog.i("onImpression : $impressionData")
                        onImpression2()
                    }
                })

            val width = layout.width // 부모 뷰의 너비 (픽셀 단위)

            // A layout that has not been measured yet reports width 0, so the screen width is used
            // instead.
            val finalWidth = if (width == 0) layout.resources.displayMetrics.widthPixels else width

            // Converts pixels to dp. For example, 1080 px at density 2.625 gives 411.43, which
            // rounds to 411.
            val widthDp = (finalWidth / layout.resources.displayMetrics.density).roundToInt()

            bannerAdView.setAdSize(BannerAdSize.sticky(mActivity, widthDp))
            bannerAdView.loadAd(AdRequest.Builder(unitId).build())
        } catch (e: Exception) {
            // Any exception while creating the view or requesting the ad goes to onFail with its
            // message, and nothing is attached.
            onFail(e.message)
            return

        }
    }

    override fun attach2(layout: ViewGroup): View? {
        super.attach2(layout)
        CLog.e("Attach Start : $sdkInitialized")
        // Without init, the failure is reported right away and null is returned.
        if (!sdkInitialized) {
            CLog.e("Fail")
            onFail("NOT init SDK")
            return null
        }

        if (sdkInitialized) loadAd(layout)
        else {
            // Polls for init every 500 ms for about 2 seconds. It checks near 0, 500, 1000 and
            // 1500 ms, and the loop ends once 2000 ms have passed.
            val startTime = System.currentTimeMillis()
            CLog.w("JDI222 : isInit false")
            // The job runs in the activity's lifecycleScope, so it is cancelled when the activity
            // is destroyed.
            attachJob = mActivity.lifecycleScope.launch(Dispatchers.Default) {


                // 2초가 지나거나 sdkInitialized가 true가 될 때까지 반복
                while (!sdkInitialized && System.currentTimeMillis() - startTime < 2000) {
                    delay(500)
                    CLog.w("JDI222 : delay loop")
                }

                if (sdkInitialized) {
                    loadAd(layout)
                } else {
                    // The timeout is reported on the main thread, and only while the coroutine is
                    // still active.
                    if (isActive && System.currentTimeMillis() - startTime > 2000) {
                        CLog.w("JDI333 : fail init")
                        withContext(Dispatchers.Main) {
                            onFail("Yandex Init Timeout")
                        }
                    }
                }
            }
        }


        // Returns the view created by loadAd, which is not attached yet; it joins the layout in
        // onAdLoaded.
        return bannerView
    }
}
