/*
 * Shows a banner from the AdManView SDK inside a container view. bindActivity marks the SDK usable
 * when the unit id passes idHandler. attach then builds a new AdManView from the configured key,
 * fills the shared adData, requests an ad and reports results through onLoad2, onFail and
 * onClick2. The new view enters the container only after a success code of "200"; at that point
 * the banner shown before is removed and destroyed.
 */
package lib.page.core.ad.banner

import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.mmc.man.AdListener
import com.mmc.man.data.AdData
import com.mmc.man.view.AdManView
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.util.CLog

class BannerMan200(
    unit: String,
    model: lib.page.core.connection.AdData.KeysetModel
) : AbstractBanner(unit, model) {

    /**
     * Reused by every attach: createAdView refills it and setData hands it to the new view, and
     * the success callback reads its apiModule.
     */
    private val adData = AdData()

    private var adKey: String? = null

    /**
     * Converts the window width from pixels to dp, for example 1080 px at density 2.625 gives 411.
     * API 30 and later read the current window bounds, and older versions read displayMetrics. Any
     * exception yields 0.
     */
    private fun getScreenWidthDp(): Int {
        return try {
            val displayMetrics = activity.resources.displayMetrics
            val widthPixels =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) activity.windowManager.currentWindowMetrics.bounds.width()
                else displayMetrics.widthPixels
            (widthPixels.toFloat() / displayMetrics.density).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    override fun getNetworkName() = "man"

    /**
     * Pauses and hides the view before the base class hides the banner. The view itself stays in
     * bannerView.
     */
    override fun hide() {
        (bannerView as AdManView?)?.let {
            it.onPause()
            it.visibility = View.GONE
        }
        super.hide()
    }

    override fun release() {
        super.release()
        (bannerView as? AdManView)?.onDestroy()
    }

    /**
     * The SDK readiness check runs here, so attach fails with "NOT init SDK" unless bindActivity
     * ran first with a valid unit id.
     */
    override fun bindActivity(activity: BaseActivity2?): BannerMan200 {
        super.bindActivity(activity)
        checkSdkInit()
        return this
    }

    private fun checkSdkInit() {
        if (idHandler.isValid(unitId)) {
            sdkInitialized = true
        }
    }

    /**
     * Returns null after calling onFail in both failure paths, so attach then skips the request.
     */
    private fun createAdView(): AdManView? {
        // return inside run leaves createAdView itself, not just the run block.
        adKey = getConfigString("man_ad_key") ?: run {
            onFail("NOT FOUND MAN KEY")
            return null
        }

        try {
            val userAge = BaseApplication2.appManager.getUserAge()
            adKey?.let { key ->
                val appName = activity.getString(R.string.app_name)
                val bundleId = activity.getString(R.string.google_url_5)
                // The key holds three '/'-separated numeric ids
                val parts = key.split("/")
                val adid = parts[0].toInt()
                val adcode = parts[1].toInt()
                val aduid = parts[2].toInt()
                adData.major("bannerid", "1", adid, adcode, aduid, bundleId, userAge, appName, getScreenWidthDp(), 50)
                adData.setUserAgeLevel(1)
                adData.isPermission("0")
                return AdManView(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFail("INVALID MAN KEY")
        }
        return null
    }

    override fun attach(view: ViewGroup?): View? {
        // Captured before super.attach so that the success callback can remove the banner that was
        // showing.
        val previous = bannerView
        super.attach(view)

        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }

        CLog.i("BannerMan try to attach()!!")

        createAdView()?.let { adView ->
            adView.setData(adData, object : AdListener {
                // A success callback can still mean failure: apiModule "1" or a p3 other than
                // "200" goes to onFail.
                override fun onAdSuccessCode(p0: Any?, p1: String, p2: String, p3: String, p4: String) {
                    activity.runOnUiThread {
                        if ("1" == adData.apiModule) {
                            onFail("$p1 : $p2 : $p3 : $p4")
                        } else {
                            activity.runOnUiThread {
                                if ("200" == p3) {
                                    onLoad2()
                                    // Skips removal when the same view succeeds again, so the live
                                    // banner is never destroyed.
                                    previous?.takeIf { it !== adView }?.let { pre ->
                                        view?.removeView(pre)
                                        (pre as? AdManView)?.onDestroy()
                                    }
                                    view?.let {
                                        adView.addBannerView(it)
                                    }
                                    // Also assigned below right after the request, so hide and
                                    // release reach the view even before it succeeds.
                                    bannerView = adView
                                } else {
                                    onFail("$p1 : $p2 : $p3 : $p4")
                                }
                            }
                        }
                    }
                }

                override fun onAdFailCode(p0: Any?, p1: String, p2: String, p3: String, p4: String) {
                    onFail("$p1 : $p2 : $p3 : $p4")
                }

                override fun onAdErrorCode(p0: Any?, p1: String, p2: String, p3: String, p4: String) {
                    onFail("$p1 : $p2 : $p3 : $p4")
                }

                override fun onAdEvent(p0: Any?, p1: String, p2: String, p3: String, p4: String) {
                    // Only the "adclick" event is forwarded, and every other event is ignored.
                    if (p2 == "adclick") {
                        onClick2()
                    }
                }

                override fun onPermissionSetting(p0: Any?, p1: String) {
                }
            })
            // Handler() binds to the Looper of the calling thread, which here is the thread that
            // ran attach.
            adView.request(Handler())

            bannerView = adView
        }

        return bannerView
    }


}
