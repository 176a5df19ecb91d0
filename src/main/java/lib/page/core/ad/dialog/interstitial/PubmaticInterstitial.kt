/*
 * Loads and shows a PubMatic OpenWrap interstitial for an AdFullDialog, and passes each SDK event
 * back to that dialog. init resolves the profile and ad-unit settings, registers the app's store
 * URL with the SDK, creates the POBInterstitial, attaches a listener and starts the load. The
 * listener sets the loaded flag and reports load, open, click, close and failure to the dialog.
 * show must follow a successful load: it checks the activity, the instance and its readiness
 * before calling the SDK. destroy releases the SDK object and resets every field.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial
import java.net.URL
import lib.page.core.BaseApplication2
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

/**
 * PubMatic OpenWrap Interstitial 광고 구현
 */
class PubmaticInterstitial(private val context: Context, val dialog: AdFullDialog) : BaseAdFull() {
    /**
     * Created in init and released in destroy. It is null before init, after the early return for
     * an empty ad unit, and after destroy.
     */
    private var interstitial: POBInterstitial? = null
    private var adModel: KeysetModel? = null
    /**
     * The listener sets this to true on onAdReceived and to false on onAdFailedToLoad; destroy
     * also sets it to false.
     */
    private var loaded = false
    private var activity: Activity? = null

    // PubMatic OpenWrap 기본 설정 값 (keyset에 값이 없을 때 사용)
    private val publisherId = "YOUR_PUBMATIC_PUBLISHER_ID"
    /**
     * Used when the keyset has no profile_id, or when its value does not parse as an Int.
     */
    private val profileId = 19526
    private val adUnitId = "YOUR_PUBMATIC_AD_UNIT_ID"

    /**
     * Destroys the SDK instance before dropping the reference, then clears every field so isLoaded
     * returns false afterwards.
     */
    override fun destroy() {
        CLog.v("PubmaticInterstitial", "destroy")
        interstitial?.destroy()
        interstitial = null
        adModel = null
        loaded = false
        activity = null
    }

    /**
     * Both must hold: the flag set in onAdReceived and the SDK's own isReady. A null instance
     * gives false through the == true comparison.
     */
    override fun isLoaded(): Boolean {
        return loaded && (interstitial?.isReady == true)
    }

    override fun init(adModel: KeysetModel) {
        // Keyset에서 설정 값을 가져오되, 없으면 위에서 정의한 기본값을 사용합니다.
        val publisherId = this.publisherId
        // A keyset value of "20000" becomes 20000. A non-numeric or null value falls back to the
        // default through toIntOrNull and the elvis operator.
        val profileId = lookupKeyset(adModel, "profile_id", this.profileId.toString())?.toIntOrNull() ?: this.profileId
        
        // adUnitId는 keyset에서 우선적으로 가져오고, 없으면 기본값 사용
        val adUnitIdFinal = lookupKeyset(adModel, "ad_unit_id", adUnitId)

        // Fails before the model is stored and before any SDK call, so the dialog gets empty_key
        // and interstitial stays as it was.
        if (adUnitIdFinal.isNullOrEmpty()) {
            CLog.d("PubmaticInterstitial", "PubId, ProfileId or AdUnitId Error")
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        this.adModel = adModel

        // Any exception from building the URL, configuring the SDK or creating the instance is
        // logged, sent to Crashlytics and reported to the dialog as an exception: failure.
        try {
            // 앱 스토어 URL 설정
            val appStoreUrl = "https://play.google.com/store/apps/details?id=${BaseApplication2.getAppContext2().packageName}"
            // Application info is set through the static OpenWrapSDK call on every init, before
            // the interstitial is created.
            OpenWrapSDK.setApplicationInfo(POBApplicationInfo().apply {
                storeURL = URL(appStoreUrl)
            })
            
            // Interstitial 인스턴스 생성
            interstitial = POBInterstitial(context, publisherId, profileId, adUnitIdFinal)
            
            // 광고 로드, 표시, 닫기 등의 이벤트 리스너 설정
            interstitial?.setListener(object : POBInterstitial.POBInterstitialListener() {
                // Inside the listener, adModel names the non-null init parameter, which shadows
                // the field of the same name.
                override fun onAdReceived(ad: POBInterstitial) {
                    CLog.v("PubmaticInterstitial", "onAdReceived")
                    loaded = true
                    adModel?.let { model ->
                        dialog.onLoaded(model)
                    } ?: dialog.onLoadFail(null, "admodel_null")
                }

                override fun onAdFailedToLoad(ad: POBInterstitial, error: POBError) {
                    CLog.v("PubmaticInterstitial", "onAdFailedToLoad: ${error.errorCode} - ${error.errorMessage}")
                    loaded = false
                    adModel?.let { model ->
                        dialog.onLoadFail(model, "${error.errorCode}:${error.errorMessage}")
                    } ?: dialog.onLoadFail(null, "${error.errorCode}:${error.errorMessage}")
                }

                override fun onAdOpened(ad: POBInterstitial) {
                    CLog.v("PubmaticInterstitial", "onAdOpened")
                    adModel?.let { model ->
                        dialog.onShowFromAdModule(model)
                    }
                }

                // Closing the ad also dismisses the hosting dialog, with state loss allowed.
                override fun onAdClosed(ad: POBInterstitial) {
                    CLog.v("PubmaticInterstitial", "onAdClosed")
                    dialog.dismissAllowingStateLoss()
                }

                override fun onAdClicked(ad: POBInterstitial) {
                    CLog.v("PubmaticInterstitial", "onAdClicked")
                    adModel?.let { model ->
                        dialog.onClick(model)
                    }
                }

                override fun onAppLeaving(ad: POBInterstitial) {
                    CLog.v("PubmaticInterstitial", "onAppLeaving")
                }

                override fun onAdImpression(ad: POBInterstitial) {
                    CLog.v("PubmaticInterstitial", "onAdImpression")
                }

                // Show failures go through onLoadFail, using the same code:message format as load
                // failures.
                override fun onAdFailedToShow(ad: POBInterstitial, error: POBError) {
                    CLog.v("PubmaticInterstitial", "onAdFailedToShow: ${error.errorCode} - ${error.errorMessage}")
                    adModel?.let { model ->
                        dialog.onLoadFail(model, "${error.errorCode}:${error.errorMessage}")
                    } ?: dialog.onLoadFail(null, "${error.errorCode}:${error.errorMessage}")
                }
            })

            // The outcome of the load comes back through the listener above; init itself returns
            // nothing.
            interstitial?.loadAd()
        } catch (e: Exception) {
            CLog.e("PubmaticInterstitial", "load error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            dialog.onLoadFail(adModel, "exception:${e.message}")
        }
    }

    /**
     * Requires a prior successful load. Each guard reports its own reason and returns without
     * touching the SDK.
     */
    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v("PubmaticInterstitial", "show")
            
            // When the activity is missing, finishing or destroyed, the dialog is dismissed
            // instead of calling onLoadFail.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("PubmaticInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }

            if (interstitial == null) {
                CLog.e("PubmaticInterstitial", "interstitial is null")
                // Here adModel is the field, which destroy sets to null, so the failure may be
                // reported without a model.
                adModel?.let { model ->
                    dialog.onLoadFail(model, "ad_null")
                } ?: dialog.onLoadFail(null, "ad_null")
                return
            }

            if (interstitial?.isReady != true) {
                CLog.e("PubmaticInterstitial", "interstitial is not ready")
                adModel?.let { model ->
                    dialog.onLoadFail(model, "ad_not_ready")
                } ?: dialog.onLoadFail(null, "ad_not_ready")
                return
            }

            // The activity is kept only after every check passes; destroy clears it.
            this.activity = activity
            CLog.v("PubmaticInterstitial", "show: $interstitial")
            interstitial?.show()
        } catch (e: Exception) {
            CLog.e("PubmaticInterstitial", "show error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            adModel?.let { model ->
                dialog.onLoadFail(model, "exception:${e.message}")
            } ?: dialog.onLoadFail(null, "exception:${e.message}")
        }
    }

}
