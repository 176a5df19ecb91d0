/*
 * Shows a Pangle native ad as a banner: binding an activity starts the Pangle SDK, and attach2
 * waits briefly for that start before loading an ad. When an ad arrives it is inflated into a
 * custom layout and registered for clicks and impressions, and the result is reported through the
 * AbstractBanner callbacks. loadJob and bannerView hold the state shared by attach2, renderAd and
 * release. bindActivity must run before attach2, because initSdk reads activity.
 */
package lib.page.core.ad.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerPangleNative(unit: String, model: AdData.KeysetModel):AbstractBanner(unit, model) {
    lateinit var appContext: Context
    /**
     * The last ad delivered while a load was still active; release clears it.
     */
    private var nativeAd: PAGNativeAd? = null
    /**
     * Set by attach2. release sets it to null, which the load listener checks.
     */
    private var loadJob: Job? = null

    private fun initSdk(){
        // The SDK is started only for a unit that idHandler accepts; otherwise the banner fails at
        // once.
        if(idHandler.isValid(unitId)){
            val appId = getConfigString("pangle_app_id")
            val p = PAGConfig.Builder()
                .appId(appId)
                .supportMultiProcess(false)
                .debugLog(false)
                .build()

            // The init callbacks only log. attach2 learns whether the SDK is ready by polling
            // isInitSuccess.
            PAGSdk.init(activity, p, object : PAGSdk.PAGInitCallback {
                override fun success() {
                    CLog.v("onSuccess")
                }

                override fun fail(p0: Int, p1: String?) {
                    CLog.e("p0: "+p0+", p1: "+p1)
                }

            })
        }else{
            onFail("Not Exist in OrderList")
        }
    }

    private fun loadNativeAd(adContainer: ViewGroup){
            val placementId = getConfigString("pangle_native_placement_id")
            val nativeRequest = PAGNativeRequest()
            PAGNativeAd.loadAd(placementId, nativeRequest, object: PAGNativeAdLoadListener{
                override fun onAdLoaded(p0: PAGNativeAd?) {
                    CLog.e("onAdLoaded")
                    // release sets loadJob to null, so an ad that arrives after release is dropped
                    // without rendering or reporting a load.
                    if(loadJob == null) return
                    if(p0 == null) {
                        onFail("success load but empty ad")
                        return
                    }
                    nativeAd = p0
                    renderAd(adContainer, p0)
                    onLoad2()
                }

                override fun onError(p0: Int, p1: String?) {
                    CLog.e("loadError : "+p0+", "+p1)
                    // Reports failure whether or not release has already run.
                    onFail("code="+p0+",message="+p1)
                }

            })

    }

    override fun hide() {
        super.hide()

    }

    override fun release() {
        super.release()
        loadJob?.cancel()
        loadJob = null
        nativeAd = null
        // The current view is captured first so that it can be emptied and detached before the
        // field is cleared.
        val previous = bannerView
        // Detach errors are logged, not thrown, so bannerView is still set to null.
        runCatching {
            (previous as? ViewGroup)?.removeAllViews()
            (previous?.parent as? ViewGroup)?.removeView(previous)
        }
            .onFailure { CLog.e("BannerPangleNative", "detach adView failed: $it") }
        bannerView = null
    }

    override fun bindActivity(activity: BaseActivity2): BannerPangleNative {
        super.bindActivity(activity)
        appContext = activity
        // Runs the SDK start on every bind.
        initSdk()
        return this
    }

    fun renderAd(layout: ViewGroup, ad: PAGNativeAd){
        val adView : View
        val inflater = LayoutInflater.from(activity)
        // Inflated without a parent, so attachCentered decides how it is placed.
        adView = inflater.inflate(R.layout.view_native_pangle, null)
        // Each render replaces the previous view, which is detached first, so release detaches
        // the view rendered last.
        if(bannerView != null){
            (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
        }
        bannerView = adView

        val adTitle = adView.findViewById<TextView>(R.id.ad_title)
        val adDesc = adView.findViewById<TextView>(R.id.ad_desc)
        val adIcon = adView.findViewById<ImageView>(R.id.ad_icon)
        val creativeBtn = adView.findViewById<Button>(R.id.creative_btn)
        val adLabel = adView.findViewById<RelativeLayout>(R.id.ad_logo)
        val adImage = adView.findViewById<ImageView>(R.id.ad_image)
        val adVideo = adView.findViewById<FrameLayout>(R.id.ad_video)

        adTitle.text = ad.nativeAdData.title
        adDesc.text = ad.nativeAdData.description

        // The icon is loaded through Glide only when its URL is non-empty, and load errors go to
        // Crashlytics instead of being thrown.
        ad.nativeAdData.icon?.let {
            if (it.imageUrl.isNotEmpty()) {
                try{
                    Glide.with(adView).load(it.imageUrl).into(adIcon)
                }catch (e: Exception){
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        if (ad.nativeAdData.buttonText != null) {
            creativeBtn.text = ad.nativeAdData.buttonText
        } else {
            // Fallback label used when the ad supplies no button text.
            creativeBtn.text = "view"
        }
        // The ad logo is added only when the SDK supplies it as an ImageView; otherwise the label
        // area stays empty.
        val logoImageView = ad.nativeAdData.adLogoView as? ImageView
        if (logoImageView != null) {
            val logoLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            adLabel.addView(logoImageView, logoLayoutParams)
        }

        // A video ad shows the video frame and hides the image; any other media type does the
        // reverse.
        if (ad.nativeAdData.mediaType ==PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo) {
            adVideo.visibility = View.VISIBLE
            adImage.visibility = View.GONE
            ad.nativeAdData.mediaView?.let {
                // The media view is added only if it has no parent, since a view that already
                // belongs to another parent cannot be added again.
                if (it.parent == null) {
                    adVideo.removeAllViews()
                    adVideo.addView(it)
                }
            }
        } else {
            adVideo.visibility = View.GONE
            adImage.visibility = View.VISIBLE
        }

        // Taps on these views count as clicks. The creative list holds only the video or image
        // area, matching the media type.
        val clickViews: MutableList<View> = ArrayList()
        clickViews.add(creativeBtn)
        clickViews.add(adTitle)
        clickViews.add(adIcon)
        val creativeViews: MutableList<View> = ArrayList()
        if (ad.nativeAdData.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo) {
            creativeViews.add(adVideo)
        } else {
            creativeViews.add(adImage)
        }
        // The root of view_native_pangle must be a RelativeLayout, or this cast throws. Clicks
        // report through onClick2 and shows through onImpression2.
        ad.registerViewForInteraction(adView as RelativeLayout, creativeViews, clickViews, null, object : PAGNativeAdInteractionListener {
            override fun onAdDismissed() {
            }

            override fun onAdClicked() {
                onClick2()
            }

            override fun onAdShowed() {
                onImpression2()
            }

        })
        // Skips attaching when the view is already a child of this container.
        if (layout.indexOfChild(adView) != -1) return

        attachCentered(layout, adView)
    }

    override fun getNetworkName(): String {
        return "new_pangle_n"
    }

    override fun attach2(layout: ViewGroup): View? {
        super.attach2(layout)
        CLog.i("BannerPangle try to attach()!!")
        // Runs on the main thread. The Job is kept so release can cancel the wait.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                // Wait up to one second for the SDK init to finish before loading the ad
                val res = withTimeoutOrNull(1_000L){
                    // The SDK is polled every 400 ms: checks run at 0, 400 and 800 ms, and if none
                    // succeeds the one-second timeout returns null and the banner fails with "Init
                    // Timeout".
                    while(!PAGSdk.isInitSuccess()){
                        CLog.v("delay Loop")
                        delay(400L)
                    }
                    true
                }
                CLog.v("result : $res")
                if(res == true) {
                    loadNativeAd(layout)
                }else{
                    onFail("Init Timeout")
                }

            } catch (e: Throwable) {
                onFail("Exception : ${e.message}")
            }
        }
        // The load is asynchronous, so this returns the view from an earlier render, or null on
        // the first attach.
        return bannerView
    }
}
