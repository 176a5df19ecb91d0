/*
 * Loads a Pangle native ad through PangleMediationSdk and draws it into view_native_pangle.
 * bindActivity starts the SDK for a valid unit id and returns without waiting. attach2 launches a
 * main-thread coroutine, held in loadJob, that waits a bounded time for
 * PangleMediationSdk.isInitialized and then calls PAGNativeAd.loadAd. A loaded ad is rendered,
 * registered for clicks and impressions, and attached. release cancels and clears loadJob, which
 * also makes a late load callback return without rendering.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import lib.page.core.BaseActivity2
import lib.page.core.ad.PangleMediationSdk
import lib.page.core.connection.AdData
import lib.page.core.databinding.ViewNativePangleBinding
import lib.page.core.util.CLog

/** Pangle native ad through Pangle mediation, drawn in view_native_pangle. */
class BannerPangleMediNative(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var nativeAd: PAGNativeAd? = null
    /**
     * Non-null from attach2 until release. onAdLoaded uses it as the sign that the banner is still
     * live.
     */
    private var loadJob: Job? = null

    override fun getNetworkName(): String = "pangle_medi_n2"

    override fun bindActivity(activity: BaseActivity2?): BannerPangleMediNative {
        super.bindActivity(activity)
        if (idHandler.isValid(unitId)) {
            // The init result callback is empty; readiness is read from
            // PangleMediationSdk.isInitialized in attach2.
            PangleMediationSdk.init(mActivity, getConfigString("pangle_medi_app_id")) { _, _ -> }
            sdkInitialized = true
        }
        return this
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerPangleMediNative try to attach()!!")
        // This scope is not tied to any lifecycle, so release has to cancel the job.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            // Checks every 200 ms for at most 3000 ms, about fifteen checks. A timeout gives null
            // and fails with "Init Timeout".
            val ok = withTimeoutOrNull(3000L) {
                while (!PangleMediationSdk.isInitialized) delay(200L)
                true
            }
            if (ok != true) {
                onFail("Init Timeout")
                return@launch
            }
            PAGNativeAd.loadAd(getConfigString("pangle_medi_native_placement_id"), PAGNativeRequest(), object : PAGNativeAdLoadListener {
                override fun onAdLoaded(ad: PAGNativeAd?) {
                    // Cancelling the job does not stop the SDK callback, so an ad that arrives
                    // after release is dropped here.
                    if (loadJob == null) return
                    if (ad == null) {
                        onFail("success load but empty ad")
                        return
                    }
                    nativeAd = ad
                    render(layout, ad)
                    onLoad2()
                }

                override fun onError(code: Int, message: String?) {
                    onFail("code=$code,message=$message")
                }
            })
        }
        return bannerView
    }

    private fun render(layout: ViewGroup?, ad: PAGNativeAd) {
        val b = ViewNativePangleBinding.inflate(LayoutInflater.from(mActivity))
        b.adTitle.text = ad.nativeAdData.title
        b.adDesc.text = ad.nativeAdData.description
        // A null button text falls back to "view".
        b.creativeBtn.text = ad.nativeAdData.buttonText ?: "view"
        ad.nativeAdData.mediaView?.let {
            b.adVideo.removeAllViews()
            (it.parent as? ViewGroup)?.removeView(it)
            b.adVideo.addView(it)
        }
        // Registers the root with adVideo in the first view list and the button, title and icon in
        // the second, and forwards clicks and shows to the banner callbacks.
        ad.registerViewForInteraction(b.root, mutableListOf<View>(b.adVideo), mutableListOf<View>(b.creativeBtn, b.adTitle, b.adIcon), null, object : PAGNativeAdInteractionListener {
            override fun onAdDismissed() {}

            override fun onAdClicked() {
                onClick2()
            }

            override fun onAdShowed() {
                onImpression2()
            }
        })
        // The root becomes bannerView and is attached only after registration; onLoad2 follows
        // back in onAdLoaded.
        bannerView = b.root
        attachView(layout, b.root)
    }

    override fun release() {
        super.release()
        loadJob?.cancel()
        loadJob = null
        nativeAd = null
        bannerView = null
    }
}
