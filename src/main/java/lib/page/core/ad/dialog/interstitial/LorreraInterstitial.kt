/*
 * Connects a Lorrera interstitial to the host AdFullDialog. init reads the unit id from the
 * keyset, builds the SDK dialog and registers a listener that reports load results, clicks,
 * opening and closing to the host dialog. It then starts the load. show2 shows the ad only while
 * the activity is alive and the SDK says the ad is ready; otherwise it dismisses the dialog or
 * reports a failure. isLoaded reads two flags: the `loaded` flag, which the posted load callback
 * writes, and the SDK's own ready flag. load3 clears both, along with the other state.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorrera.sdk.InterstitialDialog
import com.lorrera.sdk.Key
import com.lorrera.sdk.callback.iInterstitialCallback
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

/**
 * Adapter for a Lorrera interstitial. Most SDK callbacks are posted to the main thread before they
 * touch the host dialog.
 */
class LorreraInterstitial(
    private val context: Context,
    val dialog: AdFullDialog
) : BaseAdFull() {
    /**
     * Assigned only after load() returns without throwing, so a failed build or load leaves it
     * null, and show2 then reports "ad_not_ready".
     */
    private var interstitialDialog: InterstitialDialog? = null
    /**
     * Kept so that show2 can pass the keyset to its failure reports; null before init finds a unit
     * id and after load3.
     */
    private var adModel: KeysetModel? = null
    private var loaded = false
    /**
     * Carries SDK callbacks onto the main thread; load3 empties its queue.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {}

    /**
     * Pending posts are dropped first, so a callback queued before teardown cannot reach the
     * dialog afterwards. Detaching the listener sits in its own try, so an SDK error there still
     * lets the fields below be cleared.
     */
    override fun load3() {
        CLog.v("LorreraInterstitial", "destroy")
        mainHandler.removeCallbacksAndMessages(null)
        try {
            interstitialDialog?.setAdListener(null)
        } catch (t: Exception) {
            CLog.w("LorreraInterstitial", "destroy setAdListener(null) error: ${t.message}")
        }
        interstitialDialog = null
        adModel = null
        loaded = false
    }

    /**
     * Both flags must agree: if the load callback set loaded to true but the SDK no longer reports
     * the ad as loaded, the result is false.
     */
    override fun isLoaded(): Boolean = loaded && interstitialDialog?.isLoaded == true

    override fun init(adModel: KeysetModel) {
        val unitId = lookupKeyset(
            adModel,
            "lorrera_interstitial_unit_id",
            null
        )

        // A missing key is reported as "empty_key" before any SDK object is created, and the
        // adModel field keeps its previous value.
        if (null == unitId) {
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        this.adModel = adModel

        CLog.v("LorreraInterstitial", "load: unitId=${unitId}")
        try {
            val interstitial = InterstitialDialog(context)
                .setBackCancel(true)
                .setUnitId(unitId)
                .build()

            // The listener is registered before load(), so a fast load result still reaches it.
            interstitial.setAdListener(object : iInterstitialCallback {
                override fun onClosed() {
                    CLog.v("LorreraInterstitial", "onClosed")
                    mainHandler.post {
                        dialog.dismissAllowingStateLoss()
                    }
                }

                override fun onFailOpened() {
                    CLog.w("LorreraInterstitial", "onFailOpened")
                    mainHandler.post {
                        dialog.onLoadFail(adModel, "fail_opened")
                    }
                }

                override fun onOpened() {
                    CLog.v("LorreraInterstitial", "onOpened")
                    // Unlike the other callbacks, this one calls the dialog directly on whatever
                    // thread the SDK uses.
                    dialog.onShowFromAdModule(adModel)
                }

                override fun onClickEvent(keyCode: Key.INTERSTITIAL_KEYCODE) {
                    mainHandler.post {
                        when (keyCode) {
                            Key.INTERSTITIAL_KEYCODE.ADCLICK -> {
                                CLog.v("LorreraInterstitial", "onClickEvent: ADCLICK")
                                dialog.onClick(adModel)
                            }

                            Key.INTERSTITIAL_KEYCODE.CLOSE_AD,
                            Key.INTERSTITIAL_KEYCODE.CLOSE_APP,
                            Key.INTERSTITIAL_KEYCODE.SKIP_AD -> {
                                CLog.v("LorreraInterstitial", "onClickEvent: ${keyCode} -> dismiss")
                                dialog.dismissAllowingStateLoss()
                            }
                        }
                    }
                }

                // A failure with a null errorStr is reported as "load_fail".
                override fun onLoadedAdInfo(result: Boolean, errorStr: String?) {
                    mainHandler.post {
                        if (result) {
                            CLog.v("LorreraInterstitial", "onLoadedAdInfo: success")
                            loaded = true
                            dialog.onLoaded(adModel)
                        } else {
                            CLog.w("LorreraInterstitial", "onLoadedAdInfo: fail ${errorStr}")
                            loaded = false
                            dialog.onLoadFail(adModel, errorStr ?: "load_fail")
                        }
                    }
                }
            })
            interstitial.load()
            interstitialDialog = interstitial
        } catch (t: Exception) {
            CLog.e("LorreraInterstitial", "load error: ${t.message}")
            FirebaseCrashlytics.getInstance().recordException(t)
            dialog.onLoadFail(adModel, "exception:${t.message}")
        }
    }

    override fun show2(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v("LorreraInterstitial", "show")
            if (null == activity || activity.isFinishing || activity.isDestroyed) {
                CLog.e("LorreraInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }

            // A local copy, so the null check and show() act on the same instance.
            val dlg = interstitialDialog
            if (null == dlg || !dlg.isLoaded) {
                CLog.e("LorreraInterstitial", "interstitialDialog not ready")
                // Passes the stored keyset, or null when init never stored one; either way the
                // reason is "ad_not_ready".
                adModel?.also {
                    dialog.onLoadFail(it, "ad_not_ready")
                } ?: dialog.onLoadFail(null, "ad_not_ready")
                return
            }

            dlg.show(activity)
        } catch (t: Exception) {
            CLog.e("LorreraInterstitial", "show error: ${t.message}")
            FirebaseCrashlytics.getInstance().recordException(t)
            adModel?.also {
                dialog.onLoadFail(it, "exception:${t.message}")
            } ?: dialog.onLoadFail(null, "exception:${t.message}")
        }
    }
}
