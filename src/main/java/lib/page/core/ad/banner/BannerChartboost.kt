/*
 * Loads a Chartboost Mediation banner in one of two sizes, chosen by the keyset type, and attaches
 * it centred once it has loaded. bindActivity starts ChartboostCore with the cb_app_id config and
 * an observer that sets mediationReady when the mediation module comes up without an exception.
 * attach2 reuses or creates the view and sets its click and impression listener. It then waits for
 * mediationReady in the activity's lifecycleScope before calling load. release destroys the view
 * and clears bannerView.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdLoadRequest
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationBannerAdView
import com.chartboost.core.ChartboostCore
import com.chartboost.core.initialization.ModuleInitializationResult
import com.chartboost.core.initialization.ModuleObserver
import com.chartboost.core.initialization.SdkConfiguration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/**
 * Chartboost Mediation banner. "chartboost" asks for the standard 320x50 size, "chartboost_adapt"
 * for an adaptive size as wide as the screen.
 */
class BannerChartboost(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    /**
     * Written by the ChartboostCore observer and polled by attach2. It stays false if the
     * mediation module reports an exception.
     */
    private var mediationReady = false

    /**
     * The keyset type doubles as the network name, falling back to "chartboost" when there is no
     * type.
     */
    override fun getNetworkName(): String = keysetModel?.type ?: "chartboost"

    override fun bindActivity(activity: BaseActivity2?): BannerChartboost {
        super.bindActivity(activity)
        if (idHandler.isValid(unitId)) {
            ChartboostCore.initializeSdk(mActivity,
                SdkConfiguration(getConfigString("cb_app_id"), ArrayList(), HashSet()),
                object : ModuleObserver {
                    override fun onModuleInitializationCompleted(result: ModuleInitializationResult) {
                        if (result.moduleId == "chartboost_mediation" && result.exception == null) {
                            mediationReady = true
                        }
                    }
                })
            // Set without waiting for ChartboostCore, so attach2 does its own bounded wait on
            // mediationReady.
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
        CLog.i("BannerChartboost try to attach()!!")
        // The same view is reused across attach2 calls until release clears bannerView.
        val adView = (bannerView as? ChartboostMediationBannerAdView) ?: ChartboostMediationBannerAdView(mActivity).also {
            bannerView = it
        }
        adView.listener = object : ChartboostMediationBannerAdView.ChartboostMediationBannerViewListener {
            override fun onAdClicked(placement: String) {
                onClick2()
            }

            override fun onAdImpressionRecorded(placement: String) {
                onImpression2()
            }
        }
        val size = if (keysetModel?.type == "chartboost_adapt") {
            val metrics = mActivity.resources.displayMetrics
            // The width is the screen width in dp, with a height of 50. For example, 1080 px at
            // density 3.0 gives 360.
            ChartboostMediationBannerAdView.ChartboostMediationBannerSize.adaptive((metrics.widthPixels / metrics.density).toInt(), 50)
        } else {
            ChartboostMediationBannerAdView.ChartboostMediationBannerSize.STANDARD
        }
        mActivity.lifecycleScope.launch {
            // Polls every 500 ms for at most 5000 ms, about ten checks. On timeout,
            // withTimeoutOrNull returns null and the load is skipped.
            val ok = withTimeoutOrNull(5000L) {
                while (!mediationReady) delay(500L)
                true
            }
            if (ok != true) {
                onFail("Init Timeout")
                return@launch
            }
            // The load result comes back inside the coroutine, so success and error are handled
            // here rather than in a listener.
            val result = adView.load(ChartboostMediationBannerAdLoadRequest(getConfigString("chartboost_banner_placement"), size))
            val error = result.error
            if (error != null) {
                onFail(error.message)
            } else {
                // Only a successful load is attached, and it is centred by attachCentered rather
                // than placed by attachView.
                attachCentered(layout, adView)
                onLoad2()
            }
        }
        return bannerView
    }

    override fun release() {
        super.release()
        (bannerView as? ChartboostMediationBannerAdView)?.destroy()
        bannerView = null
    }
}
