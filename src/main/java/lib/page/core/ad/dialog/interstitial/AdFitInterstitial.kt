/*
 * Loads and shows an AdFit transition popup ad for the full-screen ad dialog. init creates a
 * loader for the unit id and gives up if there is no loader, a load is already running, or the
 * request policy blocks it. Otherwise it loads the ad, keeps the popup and reports to the dialog.
 * show2 needs a live AppCompatActivity: it registers a fragment result listener on that activity's
 * support fragment manager and shows the popup in an AdFitPopupAdDialogFragment. handleEvent turns
 * the result bundle into click reports or dialog dismissal. load3 clears every held reference, so
 * isLoaded turns false and later callbacks report with a null model.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kakao.adfit.ads.popup.AdFitPopupAd
import com.kakao.adfit.ads.popup.AdFitPopupAdDialogFragment
import com.kakao.adfit.ads.popup.AdFitPopupAdLoader
import com.kakao.adfit.ads.popup.AdFitPopupAdRequest
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

class AdFitInterstitial(val context: Context, val dialog: AdFullDialog) : BaseAdFull() {
    companion object

    /**
     * Held so the load can finish after init returns; cleared by load3.
     */
    private var loader: AdFitPopupAdLoader? = null
    private var popupAd: AdFitPopupAd? = null
    /**
     * Set in init before loading. The load callbacks and handleEvent read this field, not the init
     * parameter.
     */
    private var adModel: KeysetModel? = null
    private var fragmentManager: FragmentManager? = null

    override fun load3() {
        CLog.v("AdFitInterstitial", "destroy :$this")
        loader = null
        popupAd = null
        adModel = null
        fragmentManager = null
    }

    override fun isLoaded(): Boolean {
        return popupAd != null
    }

    override fun init(adModel: KeysetModel) {
        val adUnitId = lookupKeyset(adModel, "ad_unit_id", "YOUR_ADFIT_UNIT_ID")
        if (adUnitId.isNullOrEmpty()) {
            CLog.d("AdFitInterstitial", "UnitId Error")
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        // Stored before loading so the callbacks can find it; the failure reports above use the
        // parameter because the field is not yet set.
        this.adModel = adModel

        try {
            loader = AdFitPopupAdLoader.create(context, adUnitId)

            if (loader == null) {
                dialog.onLoadFail(adModel, "loader_null")
                return
            }

            // A loader that is already loading reports "already_loading" instead of sending a
            // second request.
            if (loader!!.isLoading) {
                CLog.d("AdFitInterstitial", "Already loading")
                dialog.onLoadFail(adModel, "already_loading")
                return
            }

            if (loader!!.isBlockedByRequestPolicy) {
                CLog.d("AdFitInterstitial", "Blocked by request policy")
                dialog.onLoadFail(adModel, "blocked_by_policy")
                return
            }

            // The Transition popup type is requested with no other request options.
            loader!!.loadAd(AdFitPopupAdRequest.build(AdFitPopupAd.Type.Transition),
                object : AdFitPopupAdLoader.OnAdLoadListener {
                    override fun onAdLoadError(errorCode: Int) {
                        CLog.v("AdFitInterstitial", "onAdLoadError: $errorCode")
                        // The qualified field is used because the parameter shadows it; after
                        // load3 clears the field, a late error is reported with a null model.
                        this@AdFitInterstitial.adModel?.run {
                            dialog.onLoadFail(this, "code:$errorCode")
                            return
                        }
                        dialog.onLoadFail(null, "code:$errorCode")
                    }

                    override fun onAdLoaded(ad: AdFitPopupAd) {
                        CLog.v("AdFitInterstitial", "onAdLoaded")
                        // The ad is kept before the model check, so isLoaded becomes true even
                        // when the model was cleared and the dialog is told "admodel_null".
                        popupAd = ad
                        this@AdFitInterstitial.adModel?.run {
                            dialog.onLoaded(this)
                            return
                        }
                        dialog.onLoadFail(null, "admodel_null")
                    }
                })
        } catch (e: Exception) {
            CLog.e("AdFitInterstitial", "load error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            // Failures thrown during loader creation or the load call report with the init
            // parameter.
            dialog.onLoadFail(adModel, "exception:${e.message}")
        }
    }


    override fun show2(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v("AdFitInterstitial", "show: loadedAd=$popupAd, activity=$activity")

            // Unlike the load path, a missing ad or unusable activity returns without telling the
            // dialog, leaving it open.
            if (popupAd == null) {
                CLog.e("AdFitInterstitial", "loadedAd is null")
                return
            }

            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("AdFitInterstitial", "Activity is not available")
                return
            }

            if (activity is AppCompatActivity) {
                // The local holds the activity itself; its support fragment manager is both stored
                // and used to show the popup.
                val fragmentManager = activity
                this@AdFitInterstitial.fragmentManager = fragmentManager.supportFragmentManager
                // Registering again for the same key replaces the earlier listener. With the
                // activity as lifecycle owner, results reach handleEvent only while the activity
                // is at least started.
                this@AdFitInterstitial.fragmentManager?.setFragmentResultListener(
                    "request_popup_ad",
                    activity
                ) { _, bundle ->
                    handleEvent(bundle)
                }

                // This local dialog shadows the class's dialog field inside this branch.
                val dialog = AdFitPopupAdDialogFragment(popupAd!!)
                dialog.show(fragmentManager.supportFragmentManager, "AdFitPopupAdDialogFragment")
            } else {
                CLog.e("AdFitInterstitial", "Activity is not AppCompatActivity")
            }
        } catch (e: Exception) {
            CLog.e("AdFitInterstitial", "show error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Event types that are missing or not listed fall through and do nothing. A click with a null
     * adModel is ignored, and the return only leaves handleEvent.
     */
    fun handleEvent(bundle: Bundle) {
        when (bundle.getString("popup_ad_event_type")) {
            "event_ad_clicked" -> {
                CLog.v("AdFitInterstitial", "EVENT_AD_CLICKED")
                adModel?.run {
                    dialog.onClick(this)
                    return
                }
            }

            "event_popup_dismissed" -> {
                CLog.v("AdFitInterstitial", "EVENT_POPUP_DISMISSED")
                dialog.dismissAllowingStateLoss()
            }

            "event_today_dismissed" -> {
                CLog.v("AdFitInterstitial", "EVENT_TODAY_DISMISSED")
                dialog.dismissAllowingStateLoss()
            }

            "event_popup_canceled" -> {
                CLog.v("AdFitInterstitial", "EVENT_POPUP_CANCELED")
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
