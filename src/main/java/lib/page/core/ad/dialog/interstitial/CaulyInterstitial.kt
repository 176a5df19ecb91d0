/*
 * Adapts the Cauly interstitial SDK to the AdFullDialog flow, with this class acting as its own
 * listener. init stores the keyset, creates a CaulyInterstitialAd with the app code and requests
 * it. The listener methods then report load success or failure, clicks and closing back to the
 * dialog. Only those callbacks change isAdLoaded, so isLoaded needs both the flag and a live ad
 * object. load3 cancels the ad and resets every field, so a later init starts from empty state.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.fsn.cauly.CaulyAdInfoBuilder
import com.fsn.cauly.CaulyInterstitialAd
import com.fsn.cauly.CaulyInterstitialAdListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

/**
 * Cauly Interstitial Ad 구현
 */
class CaulyInterstitial(
    private val context: Context,
    private val dialog: AdFullDialog
) : BaseAdFull(), CaulyInterstitialAdListener {

    /**
     * Replaced on each init, then cancelled and cleared by load3.
     */
    private var caulyAd: CaulyInterstitialAd? = null
    /**
     * Keyset from the last init. Callbacks pass it to the dialog and fall back to a null model
     * when it is absent.
     */
    private var adModel: KeysetModel? = null
    /**
     * True only from onReceiveInterstitialAd until a receive failure or load3.
     */
    private var isAdLoaded = false
    /**
     * Activity from the last show2 call that passed the validity check; load3 clears it.
     */
    private var activity: Activity? = null

    companion object {}

    /**
     * Cancels the ad before dropping it, then resets all fields, so isLoaded returns false and
     * later callbacks have no keyset to report.
     */
    override fun load3() {
        CLog.v("CaulyInterstitial", "destroy")

        caulyAd?.cancel()
        caulyAd = null
        adModel = null
        isAdLoaded = false
        activity = null
    }

    override fun isLoaded(): Boolean {
        return isAdLoaded && caulyAd != null
    }

    override fun init(adModel: KeysetModel) {
        // Reads "cauly_app_code" with the given default as lookupKeyset's fallback; a null or
        // empty result fails with "empty_key".
        val appCode = lookupKeyset(adModel, "cauly_app_code", "YOUR_CAULY_APP_CODE")

        if (appCode.isNullOrEmpty()) {
            CLog.d("CaulyInterstitial", "AppCode Error")
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        // Stored before the request so that the listener callbacks report against this keyset.
        this.adModel = adModel

        try {
            // CaulyAdInfo 설정
            val adInfo = CaulyAdInfoBuilder(appCode)
                .build()

            // 전면 광고 객체 생성
            val newAd = CaulyInterstitialAd()
            caulyAd = newAd
            newAd.setAdInfo(adInfo)
            // The listener is registered before requestInterstitialAd, so the receive or failure
            // callback has a target.
            caulyAd?.setInterstialAdListener(this)

            // 광고 요청
            caulyAd?.requestInterstitialAd(context as? Activity)

        } catch (e: Exception) {
            // Exceptions during setup or the request are recorded in Crashlytics and reported as
            // "exception:<message>".
            CLog.e("CaulyInterstitial", "load error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            dialog.onLoadFail(adModel, "exception:${e.message}")
        }
    }

    /**
     * A finishing or destroyed activity only closes the dialog. A missing ad reports "ad_null"
     * with the stored keyset, or with null when none is stored.
     */
    override fun show2(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v("show")
            // Activity 유효성 체크
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("CaulyInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }

            val ad = caulyAd
            if(ad == null) {
                CLog.e("CaulyInterstitial", "interstitialAd is null")
                // With no stored keyset the let yields null, so the elvis branch reports with a
                // null model.
                adModel?.let { dialog.onLoadFail(it, "ad_null")
                }?: dialog.onLoadFail(null , "ad_null")
                return
            }

            this.activity = activity
            CLog.v("CaulyInterstitial", "show: $ad")
            // 전면 광고 표시
            caulyAd?.show(activity)

        } catch (e: Exception) {
            CLog.e("CaulyInterstitial", "show error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            adModel?.let { dialog.onLoadFail(it, "exception:${e.message}") }?: dialog.onLoadFail(null , "exception:${e.message}")
        }
    }

    // ==================== CaulyInterstitialAdListener 콜백 ====================

    override fun onReceiveInterstitialAd(ad: CaulyInterstitialAd?, isChargeableAd: Boolean) {
        // isChargeableAd is only logged. The flag is set before the dialog is notified, so
        // isLoaded is already true inside onLoaded.
        CLog.v("CaulyInterstitial", "onReceiveInterstitialAd: isChargeableAd=$isChargeableAd")
        isAdLoaded = true

        // Without a stored keyset, a received ad is reported as the failure "admodel_null".
        adModel?.let {
            dialog.onLoaded(it)
        }?: dialog.onLoadFail(null, "admodel_null")
    }

    override fun onFailedToReceiveInterstitialAd(
        ad: CaulyInterstitialAd?,
        errorCode: Int,
        errorMsg: String?
    ) {
        CLog.v("CaulyInterstitial", "onFailedToReceiveInterstitialAd: errorCode=$errorCode, errorMsg=$errorMsg")
        // errorCode 5 with errorMsg "m" gives "5:m", and a null message prints as "null".
        isAdLoaded = false

        adModel?.let {
            dialog.onLoadFail(it, "${errorCode}:${errorMsg}")
        }?: dialog.onLoadFail(null, "${errorCode}:${errorMsg}")
    }

    override fun onClickInterstitialAd(ad: CaulyInterstitialAd?) {
        CLog.v("CaulyInterstitial", "onClickInterstitialAd")

        // Clicks are forwarded only when a keyset is stored.
        adModel?.let {
            dialog.onClick(it)
        }
    }

    /**
     * Closing the ad closes the dialog, and fields keep their values until load3.
     */
    override fun onClosedInterstitialAd(ad: CaulyInterstitialAd?) {
        CLog.v("CaulyInterstitial", "onClosedInterstitialAd")
        dialog.dismissAllowingStateLoss()
    }

    override fun onLeaveInterstitialAd(ad: CaulyInterstitialAd?) {
        CLog.v("CaulyInterstitial", "onLeaveInterstitialAd")
    }

    override fun onTimeout(ad: CaulyInterstitialAd?, message: String?) {
        super.onTimeout(ad, message)
    }
}
