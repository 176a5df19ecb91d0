/*
 * Loads an AdMob native ad and draws it as this view's only child. loadAd checks the unit id,
 * records the current load generation and requests a NATIVE ad; both loader callbacks move to the
 * main thread through mainHandler. A result from a stale generation is destroyed. Otherwise it
 * replaces and destroys the previous ad, gets click and paid callbacks, is rendered, is logged as
 * "load_native_rect_<action>", and the listener hears onLoaded. A failure logs
 * "error_native_rect_<action>" and calls onFail. Detaching from the window bumps the generation
 * and releases the current ad.
 */
package lib.page.core.ad.nativead.rect

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import lib.page.core.ad.AdClickNotifier
import lib.page.core.databinding.ViewNativeAdmobBinding
import lib.page.core.util.AdRevenueLogger
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * Native AdMob ad placed in a screen's layout. loadAd requests the keyset's "ad_unit_id" and,
 * when the ad arrives, shows it in view_native_admob inside this view.
 */
class NativeAdmobView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * For each loadAd, the listener hears at most one of these. It hears neither when a loaded ad
     * is discarded as stale.
     */
    interface AdListener {
        fun onLoaded()
        fun onFail()
    }

    private var nativeAd: NativeAd? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Bumped on every detach. Each load keeps the value it started with. Example: loadAd captures
     * 0 and the view detaches, making it 1; the ad that arrives later sees 0 != 1 and is destroyed
     * without rendering or notifying the listener.
     */
    private var loadGeneration = 0

    /** Loads the ad of the action's keyset without a listener. */
    fun init(action: String, model: FirebaseOpenAdConfig.KeysetModel) = loadAd(action, model, null)

    fun loadAd(action: String, model: FirebaseOpenAdConfig.KeysetModel, listener: AdListener?) {
        val unitId = model.keySet["ad_unit_id"]
        // A missing unit id calls onFail synchronously on the caller's thread, and no request is
        // made.
        if (unitId.isNullOrEmpty()) {
            listener?.onFail()
            return
        }
        val request = NativeAdRequest.Builder(unitId, listOf(NativeAd.NativeAdType.NATIVE)).build()
        // Captured before the request, so only a detach that happens while the request is in
        // flight makes its result stale.
        val generation = loadGeneration
        NativeAdLoader.load(request, object : NativeAdLoaderCallback {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                mainHandler.post {
                    if (generation != loadGeneration) {
                        nativeAd.destroy()
                        return@post
                    }
                    // The previous ad is destroyed before it is replaced, so the view holds one
                    // live ad at a time.
                    this@NativeAdmobView.nativeAd?.destroy()
                    this@NativeAdmobView.nativeAd = nativeAd
                    nativeAd.setAdEventCallback(object : NativeAdEventCallback {
                        override fun onAdClicked() {
                            // A click is reported to AdClickNotifier under "native_rect" and
                            // logged with the action in the event name.
                            AdClickNotifier.notifyClick("native_rect")
                            EventLogger.sendEventLog("click_native_rect_$action")
                        }

                        override fun onAdPaid(adValue: AdValue) {
                            AdRevenueLogger.log(adValue, nativeAd, "native", action)
                        }
                    })
                    render(nativeAd)
                    EventLogger.sendEventLog("load_native_rect_$action")
                    listener?.onLoaded()
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                mainHandler.post {
                    CLog.d("NativeAdmobView", "fail $action: ${adError.code}:${adError.message}")
                    EventLogger.sendEventLog("error_native_rect_$action")
                    listener?.onFail()
                }
            }
        })
    }

    private fun render(ad: NativeAd) {
        removeAllViews()
        // Inflated with attachToRoot true, so the layout becomes this view's child. removeAllViews
        // before it keeps only the newest ad.
        val binding = ViewNativeAdmobBinding.inflate(LayoutInflater.from(context), this, true)
        val adView = binding.root
        binding.adHeadline.text = ad.headline
        adView.headlineView = binding.adHeadline
        binding.adBody.text = ad.body
        adView.bodyView = binding.adBody
        binding.adCallToAction.text = ad.callToAction
        adView.callToActionView = binding.adCallToAction
        binding.adAdvertiser.text = ad.advertiser
        adView.advertiserView = binding.adAdvertiser
        ad.icon?.drawable?.let { binding.adAppIcon.setImageDrawable(it) }
        // The icon view collapses when the ad has no icon.
        binding.adAppIcon.visibility = if (ad.icon == null) View.GONE else View.VISIBLE
        adView.iconView = binding.adAppIcon
        // Registered after all the asset views are assigned, with adMedia as the media view.
        adView.registerNativeAd(ad, binding.adMedia)
    }

    /** Releases the loaded native ad. */
    fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Bumped before destroy, so any load still in flight is discarded when it returns.
        loadGeneration++
        destroy()
    }
}
