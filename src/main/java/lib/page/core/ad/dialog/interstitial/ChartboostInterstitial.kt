/*
 * Wraps a Chartboost Mediation fullscreen ad in the BaseAdFull contract and reports each outcome
 * to the AdFullDialog. load resolves an app id, starts ChartboostCore, and launches a main-thread
 * coroutine. The coroutine polls two flags that the module observer sets, then calls loadAd.
 * loadAd stores the loaded ad, which isLoaded and show rely on, so show only works after a
 * successful load. destroy cancels the pending job and invalidates the ad, and each failure stage
 * calls dialog.onLoadFail with a short reason.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationFullscreenAd
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationFullscreenAdListener
import com.chartboost.chartboostmediationsdk.ad.ChartboostMediationFullscreenAdLoadRequest
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.Keywords
import com.chartboost.core.ChartboostCore
import com.chartboost.core.initialization.ModuleInitializationResult
import com.chartboost.core.initialization.ModuleObserver
import com.chartboost.core.initialization.SdkConfiguration
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.ArrayList
import java.util.HashSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

class ChartboostInterstitial(private val context: Context, val dialog: AdFullDialog) : BaseAdFull() {

    /**
     * Set only by the observer callback in load and read by the polling loop; it is never reset,
     * so once set, later loads skip the wait at once.
     */
    private var sdkInitialized = false
    /**
     * Reset at the start of each load so that an earlier failure cannot end the next wait
     * immediately.
     */
    private var sdkInitFailed = false
    private var loadJob: Job? = null
    /**
     * Stays null until loadAd receives a result without error; isLoaded and show both check it.
     */
    private var fullscreenAd: ChartboostMediationFullscreenAd? = null
    private var adModel: KeysetModel? = null

    private val appId = "YOUR_CHARTBOOST_APP_ID"
    private val placementName = "CBInterstitial"

    /**
     * The job is cancelled first so that a load still in flight cannot store a new ad after the ad
     * is cleared.
     */
    override fun destroy() {
        CLog.v("ChartboostInterstitial", "destroy")
        loadJob?.cancel()
        loadJob = null
        fullscreenAd?.invalidate()
        fullscreenAd = null
        adModel = null
    }

    override fun isLoaded(): Boolean = fullscreenAd != null

    override fun load(adModel: KeysetModel) {
        this.adModel = adModel
        // A null result from lookupKeyset ends the load with "empty_key" before the SDK is
        // touched.
        sdkInitFailed = false
        val appId = lookupKeyset(adModel, "cb_app_id", this.appId) ?: run {
            dialog.onLoadFail(adModel, "empty_key"); return
        }

        CLog.v("ChartboostInterstitial", "initializeSdk")
        ChartboostCore.initializeSdk(context,
            SdkConfiguration(appId, ArrayList(), HashSet()),
            object : ModuleObserver {
                override fun onModuleInitializationCompleted(result: ModuleInitializationResult) {
                    // Only the mediation module's result counts; results for any other module are
                    // ignored.
                    if (result.moduleId == "chartboost_mediation") {
                        result.exception?.let {
                            CLog.e("ChartboostInterstitial", "SDK init failed: $it")
                            // The failure is reported here, so the loop exits at the sdkInitFailed
                            // check without reporting a second time.
                            sdkInitFailed = true
                            dialog.onLoadFail(adModel, "sdk_init_fail")
                        } ?: let {
                            CLog.i("ChartboostInterstitial", "SDK init success")
                            sdkInitialized = true
                        }
                    }
                }
            })
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                // Wait for the mediation module to report initialization, then load.
                withTimeout(5000) {
                    while (!sdkInitialized && !sdkInitFailed) {
                        delay(500)
                        CLog.v("ChartboostInterstitial", "init loop")
                    }
                }
                if (sdkInitFailed) return@launch
                loadAd(adModel)
            } catch (e: Throwable) {
                // After destroy cancels the job, isActive is false and nothing is reported. Any
                // other throwable from loadAd while the job is active also arrives here and is
                // reported with the timeout reason.
                if (!isActive) return@launch
                CLog.e("ChartboostInterstitial", "Init Timeout")
                dialog.onLoadFail(adModel, "sdk_init_timeout")
            }
        }
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v("ChartboostInterstitial", "show")
            // A finishing or destroyed activity cannot host the ad, so the dialog is closed
            // without a failure report.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("ChartboostInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }
            if (fullscreenAd == null) {
                CLog.e("ChartboostInterstitial", "fullscreenAd is null")
                // adModel is null if show runs before any load, and the failure is then reported
                // without a model.
                adModel?.also {
                    dialog.onLoadFail(it, "ad_null")
                } ?: let {
                    dialog.onLoadFail(null, "ad_null")
                }
                return
            }
            activity.also {
                // The show call runs in a coroutine, so errors it returns are handled inside it.
                // The outer catch only covers exceptions thrown before the launch.
                CoroutineScope(Dispatchers.Main).launch {
                    val showError = fullscreenAd?.show(activity)?.error
                    if (showError != null) {
                        CLog.e("ChartboostInterstitial", "show error: ${showError}")
                        // Reporting and dismissing are guarded so that a failing dialog call is
                        // only recorded to Crashlytics.
                        try {
                            adModel?.also {
                                dialog.onLoadFail(it, showError.message ?: showError.toString())
                            } ?: let {
                                dialog.onLoadFail(null, showError.message ?: showError.toString())
                            }
                            dialog.dismissAllowingStateLoss()
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CLog.e("ChartboostInterstitial", "show error: ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
            adModel?.also {
                dialog.onLoadFail(it, "exception:${e.message}")
            } ?: let {
                dialog.onLoadFail(null, "exception:${e.message}")
            }
        }
    }

    /**
     * Suspends until the mediation SDK returns a load result. The listener sends clicks to
     * onClick, impressions to onShowFromAdModule and closes to a dismiss; expiry and reward are
     * only logged.
     */
    private suspend fun loadAd(adModel: KeysetModel) {
        val placementName = lookupKeyset(adModel, "chartboost_interstitial_placement", this.placementName) ?: run {
            dialog.onLoadFail(adModel, "empty_key"); return
        }

        CLog.v("ChartboostInterstitial", "loadAd: placementName=$placementName")
        val request = ChartboostMediationFullscreenAdLoadRequest(placementName, Keywords())

        val result = ChartboostMediationFullscreenAd.loadFullscreenAd(context,
            request,
            object : ChartboostMediationFullscreenAdListener {
                override fun onAdClicked(ad: ChartboostMediationFullscreenAd) {
                    CLog.v("ChartboostInterstitial", "onAdClicked")
                    dialog.onClick(adModel)
                }

                override fun onAdClosed(ad: ChartboostMediationFullscreenAd, error: ChartboostMediationAdException?) {
                    CLog.v("ChartboostInterstitial", "onAdClosed")
                    dialog.dismissAllowingStateLoss()
                }

                override fun onAdExpired(ad: ChartboostMediationFullscreenAd) {
                    CLog.v("ChartboostInterstitial", "onAdExpired")
                }

                override fun onAdImpressionRecorded(ad: ChartboostMediationFullscreenAd) {
                    CLog.v("ChartboostInterstitial", "onAdImpressionRecorded")
                    dialog.onShowFromAdModule(adModel)
                }

                override fun onAdRewarded(ad: ChartboostMediationFullscreenAd) {
                    CLog.v("ChartboostInterstitial", "onAdRewarded")
                }
            })

        // If destroy cancelled the job during the load, this throws, and the catch in load stays
        // silent, so the result is neither stored nor reported.
        currentCoroutineContext().ensureActive()
        if (result.error != null) {
            CLog.w("ChartboostInterstitial", "loadFullscreenAd error: ${result.error}")
            val error = result.error
            // The exception's message is used when present, otherwise its string form.
            dialog.onLoadFail(adModel, error?.message ?: error.toString())
        } else {
            CLog.v("ChartboostInterstitial", "onAdLoaded")
            fullscreenAd = result.ad
            dialog.onLoaded(adModel)
        }
    }

    companion object
}
