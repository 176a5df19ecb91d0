/*
 * Shows an InMobi native ad as a banner by filling a custom layout (title, description, CTA, icon,
 * AdChoices) instead of using an SDK-rendered view. bindActivity starts SDK setup, and attach2
 * depends on the flag it sets. attach2 inflates and attaches the layout invisibly on the first
 * call and reuses it later. On every call it then waits for the SDK, tears down the previous
 * InMobiNative and loads a new one, with a 3 second no-response fallback. On success, bindAd fills
 * the layout on the UI thread before onLoad2, and release undoes tracking, destroys the ad and
 * drops all three view/ad references.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData
import com.squareup.picasso.Picasso
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.ad.InmobiInitializer
import lib.page.core.connection.AdData
import lib.page.core.databinding.LayoutInmobiNativeBannerBinding
import lib.page.core.util.CLog

/**
 * Inmobi Native 배너.
 * AbstractBanner에 InMobiNative 커스텀 바인딩.
 */
class BannerInmobiNative(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    /**
     * Replaced on every attach2 load; the previous instance is untracked and destroyed before the
     * new one is created.
     */
    private var nativeAd: InMobiNative? = null
    /**
     * Non-null from the first attach2 until release; bindAd does nothing while it is null, for
     * example when a callback arrives after release.
     */
    private var binding: LayoutInmobiNativeBannerBinding? = null
    private var loadPending = false

    override fun bindActivity(activity: BaseActivity2?): BannerInmobiNative {
        super.bindActivity(activity!!)
        if (idHandler.isValid(unitId)) {
            InmobiInitializer.init(mActivity, getAdKey("inmobi_app_id"))
            sdkInitialized = true
        }
        return this
    }

    /**
     * Touches views, so it is only called inside runOnUiThread. Tracking is registered last, after
     * every tracked view is filled.
     */
    private fun bindAd(ad: InMobiNative) {
        val b = binding ?: return
        b.title.text = ad.adTitle
        b.description.text = ad.adDescription
        b.cta.text = ad.ctaText
        // 아이콘 URL이 비어 있으면 건너뛰고, 로드 실패는 무시.
        ad.adIcon?.url?.takeUnless { it.isBlank() }?.let { url ->
            runCatching { Picasso.get().load(url).into(b.icon) }
        }
        // A view can have only one parent, so the AdChoices icon is taken out of any earlier
        // parent before addView, which would otherwise throw.
        b.adChoiceContainer.removeAllViews()
        ad.adChoiceIcon?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            b.adChoiceContainer.addView(it)
        }

        // 클릭 추적 등록.
        ad.registerViewForTracking(
            InMobiNativeViewData.Builder(b.root)
                .setTitleView(b.title)
                .setDescriptionView(b.description)
                .setIconView(b.icon)
                .setCTAView(b.cta)
                .build()
        )
    }

    override fun attach2(layout: ViewGroup): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        val key = getAdKey("inmobi_native_banner_key")
        val placement = key.toLongOrNull() ?: run {
            onFail("invalid inmobi placement id")
            return null
        }
        CLog.i("BannerInmobiNative try to attach()!! placement=$placement")

        // Inflation and attachment happen only once; later attach2 calls reuse the same views and
        // bindAd overwrites their contents.
        if (bannerView == null) {
            binding = LayoutInmobiNativeBannerBinding.inflate(LayoutInflater.from(mActivity))
            // 처음에는 숨김.
            binding!!.root.visibility = View.INVISIBLE
            attachView(layout, binding!!.root)
            bannerView = binding!!.root
        }

        mActivity.lifecycleScope.launch {
            val ok = InmobiInitializer.ensureInitialized(mActivity, getAdKey("inmobi_app_id"))
            if (!ok) {
                onFail("inmobi init timeout")
                return@launch
            }

            // Cleanup errors of the old ad are swallowed so they cannot stop the new request.
            nativeAd?.let {
                runCatching {
                    it.unTrackViews()
                    it.destroy()
                }
            }

            nativeAd = InMobiNative(
                /* context = */ mActivity,
                /* placementId = */ placement,
                /* adEventListener = */ object : NativeAdEventListener() {
                    override fun onAdLoadSucceeded(ad: InMobiNative, info: AdMetaInfo) {
                        loadPending = false
                        // loadPending is cleared right away so the timeout check cannot also fire,
                        // while the view work moves to the UI thread; onAdClicked calls onClick2
                        // directly without this hop.
                        mActivity.runOnUiThread {
                            bindAd(ad)
                            onLoad2()
                        }
                    }
                    override fun onAdLoadFailed(ad: InMobiNative, status: InMobiAdRequestStatus) {
                        loadPending = false
                        mActivity.runOnUiThread { onFail(status.message) }
                    }
                    override fun onAdClicked(ad: InMobiNative) {
                        onClick2()
                    }
                }
            )
            // Set before load() so that an early callback can clear it and the check after the
            // 3000 ms delay sees the result.
            loadPending = true
            nativeAd?.load()
            // 응답이 없을 때 3초 timeout fallback.
            delay(3000)
            if (loadPending) {
                loadPending = false
                CLog.w("BannerInmobiNative load no-response timeout")
                onFail("inmobi native load timeout")
            }
        }
        return bannerView
    }

    /**
     * Tracking is removed before destroy, and the fields are nulled even if cleanup fails, so the
     * next attach2 inflates a new layout and creates a new ad.
     */
    override fun release() {
        super.release()

        runCatching {
            nativeAd?.unTrackViews()
            nativeAd?.destroy()
            bannerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        }.onFailure {
            CLog.e("BannerInmobiNative", "detach adView failed: $it")
        }

        nativeAd = null
        bannerView = null
        binding = null
    }

    /**
     * "inmobi_n" keeps this native format apart from the standard banner, which reports "inmobi".
     */
    override fun getNetworkName(): String = "inmobi_n"

    companion object
}
