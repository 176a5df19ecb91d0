/*
 * Loads a 320x480 InMobi banner into an inflated layout, reports the outcome to the owning dialog,
 * and attaches that layout to a container on show. load checks the placement id, inflates the
 * binding, then starts a main-thread coroutine that initializes the SDK, builds and wires the
 * banner, calls load and arms a 3-second timeout. The finished flag lets only the first of
 * success, failure or timeout report a result, and loaded gates show. destroy cancels the
 * coroutine, releases the banner and detaches every view.
 */
package lib.page.core.ad.dialog.banner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import lib.page.core.ad.InmobiInitializer
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutInmobiBannerFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

@StabilityInferred(parameters = 0)
class InmobiBannerFull(
    val context: Context,
    val dialog: AdFullDialog,
) : BaseAdFull() {
    private var binding: LayoutInmobiBannerFullBinding? = null
    private var banner: InMobiBanner? = null
    private var loadJob: Job? = null

    /**
     * Set only by a successful load and cleared by destroy; show dismisses the dialog while it is
     * false.
     */
    private var loaded = false
    /**
     * Shared by the listener callbacks and the timeout so that a single load outcome reaches the
     * dialog.
     */
    private var finished = false

    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val appId = lookupKeyset(adModel, "inmobi_app_id", "")
        // The placement id must parse as a Long; an empty or non-numeric value fails with
        // "invalid_placement_id" and returns before anything is inflated.
        val placementId = lookupKeyset(adModel, "placement_id", "")?.toLongOrNull()
            ?: run {
                CLog.d("InmobiBannerFull placement_id Error")
                dialog.onLoadFail(adModel, "invalid_placement_id")
                return
            }

        // Inflated before loading starts so that show has a root view to attach; both close
        // buttons dismiss the dialog.
        binding = LayoutInmobiBannerFullBinding.inflate(LayoutInflater.from(context)).apply {
            adClose.onThrottleClick(::onAdCloseClicked)
            progressCloseBtn.onThrottleClick(::onProgressCloseClicked)
        }

        loadJob = CoroutineScope(Dispatchers.Main).launch {
            val ok = InmobiInitializer.ensureInitialized(context, appId)
            // If destroy cancelled the job while the SDK was initializing, execution stops here
            // instead of building a banner for a torn-down instance.
            ensureActive()
            if (!ok) {
                dialog.onLoadFail(adModel, "sdk_init_fail")
                return@launch
            }

            // The banner is kept in a field so that destroy can release it.
            val creativeView = InMobiBanner(context, placementId).also { banner = it }
            creativeView.setEnableAutoRefresh(false)
            creativeView.setBannerSize(320, 480)
            creativeView.setListener(object : BannerAdEventListener() {

                override fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {
                    if (finished) return
                    finished = true
                    loaded = true
                    dialog.onLoaded(adModel)
                }

                override fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
                    if (finished) return
                    finished = true
                    CLog.w("InmobiBannerFull load fail: ${status.message}")
                    dialog.onLoadFail(adModel, "${status.statusCode}:${status.message}")
                }

                // Impressions and clicks ignore finished, so each event is forwarded every time it
                // fires.
                override fun onAdImpression(ad: InMobiBanner) {
                    dialog.onShowFromAdModule(adModel)
                }

                override fun onAdClicked(ad: InMobiBanner, params: MutableMap<Any, Any>) {
                    dialog.onClick(adModel)
                }
            })

            binding?.bannerView?.apply {
                addView(creativeView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }

            // Reset just before load so the timeout below judges only this request.
            finished = false
            creativeView.load()

            // Give up if the SDK reports neither success nor failure in time
            delay(3000)
            // A success at 1200 ms sets finished, so this branch is skipped at 3000 ms. delay is
            // cancellable, so destroy suppresses the timeout report.
            if (!finished) {
                finished = true
                CLog.w("InmobiBannerFull load no-response timeout")
                dialog.onLoadFail(adModel, "load_timeout")
            }
        }
    }

    override fun destroy() {
        loadJob?.cancel()
        loadJob = null
        // Errors from the SDK's destroy are swallowed so that the rest of the teardown still runs.
        try {
            banner?.destroy()
        } catch (e: Throwable) {
        }
        banner = null

        binding?.bannerView?.apply {
            removeAllViews()
        }
        // Detaches the root from the container show added it to, so the view can be attached again
        // later.
        binding?.root?.let { root ->
            (root.parent as? android.view.ViewGroup)?.removeView(root)
        }

        binding = null
        loaded = false
    }

    override fun isLoaded(): Boolean = loaded

    override fun show(container: ViewGroup, activity: Activity?) {
        if (!isLoaded()) {
            dialog.dismissAllowingStateLoss()
            return
        }

        // addView throws IllegalStateException if the root already has a parent; the binding is
        // then dropped and the dialog dismissed.
        try {
            binding?.root?.let { root ->
                container.addView(root, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        } catch (e: IllegalStateException) {
            CLog.e("InmobiBannerFull", "addView failed: ${e.message}")
            binding = null
            dialog.dismissAllowingStateLoss()
        }
    }

    private fun onAdCloseClicked(view: View) {
        dialog.dismissAllowingStateLoss()
    }

    private fun onProgressCloseClicked(view: View) {
        dialog.dismissAllowingStateLoss()
    }

    companion object
}
