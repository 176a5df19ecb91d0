/*
 * Shows an InMobi 320x50 dp banner through the AbstractBanner lifecycle. bindActivity must run
 * before attach2, because it starts SDK setup and sets sdkInitialized, which attach2 checks first.
 * attach2 checks the placement key, then launches a coroutine on the activity's lifecycleScope.
 * That coroutine waits for SDK initialization, builds the InMobiBanner once and reuses it on later
 * calls, and requests a load. A load that gets no callback within 3 seconds is reported as a
 * failure. release destroys and detaches the banner and clears bannerView, so the next attach2
 * builds a new one.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.ad.InmobiInitializer
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerInmobi(unit: String, model: AdData.KeysetModel): AbstractBanner(unit, model) {
    /**
     * Set just before load() and cleared by whichever comes first: a listener callback or the 3000
     * ms timeout check.
     */
    private var loadPending = false

    override fun bindActivity(activity: BaseActivity2?): BannerInmobi {
        // A null activity throws here, so callers must pass one even though the parameter is
        // nullable.
        super.bindActivity(activity!!)
        if (idHandler.isValid(unitId)) {
            InmobiInitializer.init(mActivity, getAdKey("inmobi_app_id"))
            sdkInitialized = true
        }
        return this
    }

    override fun attach2(layout: ViewGroup): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        val key = getAdKey("inmobi_banner_key")
        // The key must parse as a Long, so "12345" becomes 12345L; a blank or non-numeric key
        // reports a failure and returns null without launching a load.
        val placement = key.toLongOrNull() ?: run {
            onFail("invalid inmobi placement id")
            return null
        }
        CLog.i("BannerInmobi try to attach()!! placement=$placement")

        // attach2 returns bannerView right after launch, so on the first call it is null unless
        // the coroutine created the banner before its first suspension.
        mActivity.lifecycleScope.launch {
            val ok = InmobiInitializer.ensureInitialized(mActivity, getAdKey("inmobi_app_id"))
            if (!ok) {
                onFail("inmobi init timeout")
                return@launch
            }
            // The view and listener are built only once; later attach2 calls only trigger another
            // load on the same banner.
            if (bannerView == null) {
                val banner = InMobiBanner(mActivity, placement)
                banner.setEnableAutoRefresh(false)
                // dp 단위.
                banner.setBannerSize(320, 50)
                banner.setListener(object : BannerAdEventListener() {
                    override fun onAdLoadSucceeded(banner: InMobiBanner, info: AdMetaInfo) {
                        loadPending = false
                        onLoad2()
                    }

                    override fun onAdLoadFailed(banner: InMobiBanner, status: InMobiAdRequestStatus) {
                        loadPending = false
                        onFail(status.message)
                    }

                    override fun onAdClicked(banner: InMobiBanner, params: MutableMap<Any?, Any?>) {
                        onClick2()
                    }
                })
                attachCentered(layout, banner)
                // Layout params exist only after attachCentered adds the view, so the pixel size
                // is set here; at density 2.75, 320x50 dp becomes 880x137 px.
                val density = mActivity.resources.displayMetrics.density
                banner.layoutParams = banner.layoutParams?.apply {
                    width = (320 * density).toInt()
                    height = (50 * density).toInt()
                }
                bannerView = banner
            }
            loadPending = true
            (bannerView as? InMobiBanner)?.load()
            // 결과 미응답 시 fail fallback.
            delay(3000)
            if (loadPending) {
                loadPending = false
                CLog.w("BannerInmobi load no-response timeout")
                onFail("inmobi load timeout")
            }
        }
        return bannerView
    }

    /**
     * The view is detached before bannerView is cleared, and bannerView is cleared even if destroy
     * fails, so the next attach2 starts fresh.
     */
    override fun release() {
        super.release()
        runCatching {
            (bannerView as? InMobiBanner)?.destroy()
            bannerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        }.onFailure { CLog.e("BannerInmobi", "detach adView failed: $it") }
        bannerView = null
    }

    override fun getNetworkName(): String = "inmobi"

    companion object
}
