/*
 * Loads a Pangle banner and hands its view to a container, while the base class drives the hooks
 * overridden here. loadAd picks a size and reports success with the eCPM or a failure text. Two
 * fields make a two-step handover: onReset moves the current ad into previousAd and clears
 * loadedAd, so the banner on screen stays until destroyPrevious removes and destroys it. releaseAd
 * tears down the current ad instead.
 */
package lib.page.core.ad

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionCallback
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo
import java.util.HashMap
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.AdBannerHeight
import lib.page.core.util.CLog

/**
 * Banner loader for Pangle Boost. Uses the Pangle SDK directly:
 *
 *   PAGBannerAd.loadAd(slotId, PAGBannerRequest(size), listener)
 */
class PangleBoostLoader(
    private val unit: String,
    model: AdData.KeysetModel,
) : PangleBoostBase(model) {

    /**
     * Set by a successful load; consumeInto leaves it set, so only releaseAd or onReset clear it.
     */
    private var loadedAd: PAGBannerAd? = null
    private var previousAd: PAGBannerAd? = null

    override fun getUnitId(): String = unit
    override fun getTypeName(): String = "pangle_boost"
    override fun getPlacement(): String = "pangle_medi_placement_id"

    override fun loadAd(activity: BaseActivity2, placement: String, keys: HashMap<String, String>?) {
        // A null keys map or a missing key gives a null size key, which falls back to the fixed
        // 320x50 size.
        val bannerSize = resolveBannerSize(activity, keys?.get("pangle_medi_banner_adsize") as String?)

        PAGBannerAd.loadAd(
            placement,
            PAGBannerRequest(bannerSize),
            object : PAGBannerAdLoadListener {
                override fun onAdLoaded(ad: PAGBannerAd?) {
                    if (ad == null) {
                        fail("success load but empty ad")
                        return
                    }
                    loadedAd = ad
                    // If reading the price throws, the price becomes null but the load still
                    // counts as a success.
                    val ecpm = runCatching { ad.winEcpm }.getOrNull()
                    onLoaded(ecpm)
                }

                override fun onError(code: Int, message: String?) {
                    fail("code=$code,message=$message")
                }
            },
        )
    }

    override fun consumeInto(container: ViewGroup): Boolean {
        // Returns false when no load has succeeded or the ad has no view.
        val ad = loadedAd ?: return false
        val view = ad.bannerView ?: return false
        ad.setAdInteractionCallback(object : PAGBannerAdInteractionCallback {
            override fun onAdShowed() { logEvent("ad_banner_imp", null) }
            override fun onAdClicked() { logEvent("ad_banner_click", null) }
            override fun onAdDismissed() {}
            override fun onAdReturnRevenue(info: PAGAdEcpmInfo?) {
                CLog.d("PANGLE_BOOST",
                    "${getUnitId()} onAdReturnRevenue: cpm='${info?.cpm}' adn='${info?.adnName}'")
            }
        })
        (view.parent as? ViewGroup)?.removeView(view)
        // The detach just above is needed because Android refuses to add a view that already has a
        // parent; the banner is then centred at its own size.
        container.addView(
            view,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).also {
                it.addRule(RelativeLayout.CENTER_IN_PARENT)
            },
        )
        return true
    }

    override fun releaseAd() {
        // Each step is wrapped separately, so a failing removal still lets destroy run.
        runCatching { (loadedAd?.bannerView?.parent as? ViewGroup)?.removeView(loadedAd?.bannerView) }
        runCatching { loadedAd?.destroy() }
        loadedAd = null
    }

    override fun onReset() {
        // Only one earlier ad is kept: the older one is destroyed before the current ad takes its
        // place.
        runCatching { previousAd?.destroy() }
        previousAd = loadedAd
        loadedAd = null
    }

    override fun destroyPrevious() {
        val ad = previousAd
        if (ad != null) {
            runCatching { (ad.bannerView?.parent as? ViewGroup)?.removeView(ad.bannerView) }
            runCatching { ad.destroy() }
        }
        previousAd = null
    }

    fun resolveBannerSize(activity: BaseActivity2, sizeKey: String?): PAGBannerSize {
        return try {
            val displayMetrics = activity.resources.displayMetrics
            // Screen width in dp, truncated: 1080 px at density 2.75 gives 392.7, so 392.
            val width = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            // Only the exact key "adaptive" with a positive width gives the inline adaptive size,
            // using the height from AdBannerHeight; any other key or any exception gives 320x50.
            if (sizeKey == "adaptive" && width > 0) {
                PAGBannerSize.getInlineAdaptiveBannerAdSize(
                    width,
                    AdBannerHeight.targetDp(activity),
                )
            } else {
                PAGBannerSize.BANNER_W_320_H_50
            }
        } catch (_: Throwable) {
            PAGBannerSize.BANNER_W_320_H_50
        }
    }
}
