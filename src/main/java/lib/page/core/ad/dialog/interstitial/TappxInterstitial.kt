/*
 * Loads and shows a Tappx interstitial for an AdFullDialog, and forwards the SDK's load, show,
 * click and dismiss events to it. init reads the app key from the keyset, builds the SDK
 * interstitial with auto-show turned off, attaches the listener and requests an ad. The instance
 * is kept only if that request call returns. show must follow a successful load and checks the
 * activity and the SDK's readiness first. destroy detaches the listener and drops the references.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tappx.sdk.android.AdRequest
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.TappxInterstitialListener
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

class TappxInterstitial(private val context: Context, val dialog: AdFullDialog) : BaseAdFull() {
    /**
     * Assigned only after loadAd returns, so a throwing constructor or loadAd leaves it null and
     * isLoaded false.
     */
    private var interstitial: com.tappx.sdk.android.TappxInterstitial? = null
    private var adModel: KeysetModel? = null

    /**
     * Any Throwable from detaching the listener is swallowed, so the references are still cleared.
     */
    override fun destroy() {
        CLog.v("TappxInterstitial", "destroy")
        try {
            interstitial?.setListener(null)
        } catch (_: Throwable) {}
        interstitial = null
        adModel = null
    }

    /**
     * Readiness comes only from the SDK; a null instance gives false.
     */
    override fun isLoaded(): Boolean {
        return interstitial?.isReady == true
    }

    override fun init(adModel: KeysetModel) {
        // The model is stored before the key check, so after an empty_key failure show still
        // reports ad_not_ready against this model.
        this.adModel = adModel
        val appKeyValue = adModel.keySet["tappx_interstitial_app_key"]
        if (appKeyValue == null) {
            CLog.e("TappxInterstitial", "tappx_interstitial_app_key is missing")
            dialog.onLoadFail(adModel, "empty_key")
            return
        }
        val appKey = appKeyValue as String

        CLog.v("TappxInterstitial", "load: appKey=$appKey")
        try {
            val tappxInterstitial = com.tappx.sdk.android.TappxInterstitial(context, appKey)
            // Stops the ad from appearing on its own once loaded, so it appears only when show()
            // is called.
            tappxInterstitial.setAutoShowWhenReady(false)
            tappxInterstitial.setListener(object : TappxInterstitialListener {
                // The callbacks capture the non-null init parameter adModel, not the field, so
                // they still have a model after destroy clears the field.
                override fun onInterstitialLoaded(tappx: com.tappx.sdk.android.TappxInterstitial) {
                    CLog.v("TappxInterstitial", "onInterstitialLoaded")
                    dialog.onLoaded(adModel)
                }

                override fun onInterstitialLoadFailed(tappx: com.tappx.sdk.android.TappxInterstitial, error: TappxAdError) {
                    CLog.w("TappxInterstitial", "onInterstitialLoadFailed: $error")
                    dialog.onLoadFail(adModel, error.toString())
                }

                override fun onInterstitialShown(tappx: com.tappx.sdk.android.TappxInterstitial) {
                    CLog.v("TappxInterstitial", "onInterstitialShown")
                    dialog.onShowFromAdModule(adModel)
                }

                override fun onInterstitialClicked(tappx: com.tappx.sdk.android.TappxInterstitial) {
                    CLog.v("TappxInterstitial", "onInterstitialClicked")
                    dialog.onClick(adModel)
                }

                // Dismissing the ad also dismisses the hosting dialog.
                override fun onInterstitialDismissed(tappx: com.tappx.sdk.android.TappxInterstitial) {
                    CLog.v("TappxInterstitial", "onInterstitialDismissed")
                    dialog.dismissAllowingStateLoss()
                }
            })

            // Test 모드로 변경하려면 useTestAds(true) 사용
            val request = AdRequest().useTestAds(false)
            tappxInterstitial.loadAd(request)
            interstitial = tappxInterstitial
        } catch (e: Exception) {
            CLog.e("TappxInterstitial", "load error: ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
            dialog.onLoadFail(adModel, "exception:${e.message}")
        }
    }

    /**
     * Must follow onInterstitialLoaded. With no ready ad, it reports ad_not_ready instead of
     * showing.
     */
    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v("TappxInterstitial", "show")
            // When the activity is missing, finishing or destroyed, the dialog is dismissed
            // instead of calling onLoadFail.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("TappxInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }

            // The ?. call also covers a null instance, so one check handles both "never loaded"
            // and "not yet ready".
            if (interstitial?.isReady != true) {
                CLog.e("TappxInterstitial", "interstitial is not ready")
                adModel?.let { model ->
                    dialog.onLoadFail(model, "ad_not_ready")
                } ?: dialog.onLoadFail(null, "ad_not_ready")
                return
            }

            interstitial?.show()
        } catch (e: Exception) {
            // Here adModel is the field, which is null after destroy, so the fallback reports
            // without a model.
            CLog.e("TappxInterstitial", "show error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            adModel?.let { model ->
                dialog.onLoadFail(model, "exception:${e.message}")
            } ?: dialog.onLoadFail(null, "exception:${e.message}")
        }
    }
}
