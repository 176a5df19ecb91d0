/*
 * Loads a Pangle native ad and builds its view from a layout, filling in the title, description,
 * icon, logo and media. It then registers those views with the SDK, which reports impressions,
 * clicks and revenue. loadAd stores the ad and reports its eCPM or a failure text; consumeInto
 * renders from the stored ad; releaseAd unregisters it and drops the reference. Each optional
 * asset is read inside runCatching, so a missing icon, logo or media hides or skips that slot
 * instead of failing.
 */
package lib.page.core.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionCallback
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGViewBinder
import java.util.HashMap
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/**
 * Native ad loader for Pangle Boost. Loads a native ad ([PAGNativeAd]) via
 * the Pangle SDK directly and renders it into the given container.
 *
 *   PAGNativeAd.loadAd(slotId, PAGNativeRequest(), listener)
 */
class PangleBoostNativeLoader(model: AdData.KeysetModel?) : PangleBoostBase(model) {

    companion object

    /**
     * Set only by a successful load; consumeInto reads it without clearing it, so the same ad can
     * be rendered again until releaseAd runs.
     */
    private var loadedAd: PAGNativeAd? = null

    override fun getUnitId(): String = "pangle_boost_n"
    override fun getTypeName(): String = "pangle_medi_n2"
    override fun getPlacement(): String = "pangle_medi_native_placement_id"

    /**
     * Neither the activity nor the keys map is used; the request carries only the placement.
     */
    override fun loadAd(activity: BaseActivity2, placement: String, keys: HashMap<String, String>?) {
        PAGNativeAd.loadAd(
            placement,
            PAGNativeRequest(),
            object : PAGNativeAdLoadListener {
                override fun onAdLoaded(ad: PAGNativeAd?) {
                    if (ad == null) {
                        fail("success load but empty ad")
                        return
                    }
                    loadedAd = ad
                    val ecpm = runCatching { ad.winEcpm }.getOrNull()
                    onLoaded(ecpm)
                }

                override fun onError(code: Int, message: String?) {
                    fail("code=$code,message=$message")
                }
            },
        )
    }

    override fun releaseAd() {
        runCatching { loadedAd?.unregisterView() }
        loadedAd = null
    }

    override fun consumeInto(container: ViewGroup): Boolean {
        val ad = loadedAd ?: return false
        // Returns false before inflating anything when no ad is held or the ad has no native data.
        val data = ad.nativeAdData ?: return false
        // Inflated with no root, so the new view starts without a parent.
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.view_native_pangle, null)

        val title = view.findViewById<TextView>(R.id.ad_title)
        val desc = view.findViewById<TextView>(R.id.ad_desc)
        val icon = view.findViewById<ImageView>(R.id.ad_icon)
        val cta = view.findViewById<Button>(R.id.creative_btn)
        val logoGroup = view.findViewById<RelativeLayout>(R.id.ad_logo)
        val img = view.findViewById<ImageView>(R.id.ad_image)
        val video = view.findViewById<FrameLayout>(R.id.ad_video)

        title.text = data.title ?: ""
        desc.text = data.description ?: ""
        // A missing or blank label, such as "  ", shows "view" instead.
        cta.text = data.buttonText?.takeIf { it.isNotBlank() } ?: "view"

        // The icon slot is hidden when the URL is null or empty, or when reading it throws; a
        // Glide error is swallowed and leaves the slot empty.
        val iconUrl = runCatching { data.icon?.imageUrl }.getOrNull()
        if (!iconUrl.isNullOrEmpty()) {
            runCatching { Glide.with(view).load(iconUrl).into(icon) }
        } else {
            icon.visibility = View.GONE
        }

        // The logo is added only when the SDK returns an ImageView; any other view type or an
        // error leaves the logo group empty.
        val logoView = runCatching { data.getAdLogoView() }.getOrNull() as? ImageView
        if (logoView != null) {
            logoGroup.addView(
                logoView,
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                ),
            )
        }

        // The separate image slot is always hidden; only the media container can show visual
        // content.
        img.visibility = View.GONE

        val media = runCatching { data.mediaView }.getOrNull()
        if (media != null) {
            video.visibility = View.VISIBLE
            // A media view that already has a parent is not moved, so the container stays as
            // inflated while still visible.
            if (media.parent == null) {
                video.removeAllViews()
                video.addView(media)
            }
        } else {
            video.visibility = View.GONE
        }

        // The binder tells the SDK which view holds each asset, and the list passed next marks the
        // views that react to clicks; the image slot appears in neither.
        val binder = PAGViewBinder.Builder(view as ViewGroup)
            .titleTextView(title)
            .descriptionTextView(desc)
            .iconImageView(icon)
            .callToActionButtonView(cta)
            .mediaContentViewGroup(video)
            .logoViewGroup(logoGroup)
            .build()

        ad.registerViewForInteraction(
            binder,
            listOf(title, desc, icon, video, cta),
            object : PAGNativeAdInteractionCallback {
                override fun onAdShowed() {
                    logEvent("ad_banner_imp", null)
                }

                override fun onAdClicked() {
                    logEvent("ad_banner_click", null)
                }

                override fun onAdDismissed() {}

                override fun onAdReturnRevenue(info: PAGAdEcpmInfo?) {
                    CLog.d(
                        "PANGLE_BOOST",
                        "${getUnitId()} onAdReturnRevenue: cpm='${info?.cpm}' adn='${info?.adnName}'",
                    )
                }
            },
        )

        (view.parent as? ViewGroup)?.removeView(view)

        // The native view fills the container on both axes, unlike the banner loader's centred
        // wrap-content view.
        container.addView(
            view,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT,
            ),
        )
        return true
    }
}
