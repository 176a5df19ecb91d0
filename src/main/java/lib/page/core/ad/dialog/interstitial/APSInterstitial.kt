/*
 * Loads and shows an Amazon APS interstitial for a full-screen ad dialog and reports each outcome
 * back to that dialog. init reads the app and slot keys from the keyset, registers with the SDK
 * and sends a bid request. On success it builds a DTBAdInterstitial with this object as listener
 * and fetches the rendering bundle. The listener callbacks then set the loaded flag and pass load,
 * failure, open, click and close events to the dialog, using the adModel saved at bid success.
 * show2 displays the fetched ad, and load3 stops any pending request and drops the ad.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.MRAIDPolicy
import com.amazon.device.ads.SDKUtilities
import com.gomfactory.adpie.sdk.AdPieSDK
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.BaseApplication2
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel

class APSInterstitial (val context: Context, val dialog : AdFullDialog) : BaseAdFull(), DTBAdInterstitialListener {

    /**
     * Set only in onAdLoaded and never cleared here, so isLoaded also requires interstitialAd;
     * clearing the ad in load3 is what turns isLoaded false again.
     */
    private var loaded = false
    private var adRequest: DTBAdRequest? = null
    var interstitialAd: DTBAdInterstitial? = null
    /**
     * Assigned only when the bid succeeds, so a listener callback that arrives while this is null
     * reports to the dialog with a null model.
     */
    var adModel: KeysetModel? = null
    override fun load3() {
        // Stopping the request before nulling it keeps a pending bid from building a new
        // interstitial after teardown.
        adRequest?.stop()
        adRequest = null
        interstitialAd = null
    }

    override fun isLoaded(): Boolean {
        return loaded && interstitialAd != null
    }

    private var defaultAppId : String = "YOUR_APS_APP_ID"
    private var defaultUnitId : String = "YOUR_APS_SLOT_UUID"

    override fun init(adModel: KeysetModel) {

        val appId = lookupKeyset(adModel, "aps_app_id", defaultAppId)

        //광고 단위 아이디를 셋팅해주세요.
        //Please set the advertisement unit ID.
        val unitId = lookupKeyset(adModel, "unit_id", defaultUnitId)
        // Either key missing fails the load at once with "empty_key", before any SDK registration
        // or request is made.
        if (appId.isNullOrEmpty() || unitId.isNullOrEmpty()) {
            CLog.d("MediaID or UnitId Error")
            dialog.onLoadFail(adModel, "empty_key")
            return
        }

        /**
         * Initialize Amazon Ads
         */
        AdRegistration.getInstance(appId, context)

        /**
         * Set the supported MRAID versions
         */
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))

        /**
         * Use the custom MRAID policy
         */
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)

        /**
         * Create ad request object
         */
        adRequest = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.OTHER))

        /**
         * Interstitial size for the slot
         */
        adRequest?.setSizes(DTBAdSize.DTBInterstitialAdSize(unitId))

        // AdPie is initialized with the same APS app id, using the application context rather than
        // the given context.
        AdPieSDK.getInstance().initialize(BaseApplication2.getAppContext2(), appId)

        /**
         * Request the ad
         */
        adRequest?.loadAd(object : DTBAdCallback {
            override fun onFailure(adError: AdError) {
                dialog.onLoadFail(adModel, "${adError.code}:${adError.message}")
            }

            // The model is stored here and not at the start of init, so a bid failure goes through
            // onFailure, which uses the init parameter directly.
            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                this@APSInterstitial.adModel = adModel
                // Passing this as listener routes the render result to onAdLoaded or onAdFailed
                // below.
                interstitialAd = DTBAdInterstitial(context, this@APSInterstitial)
                SDKUtilities.getPricePoint(dtbAdResponse)
                dtbAdResponse.defaultDisplayAdsRequestCustomParams
                val renderingBundle = dtbAdResponse.renderingBundle
                interstitialAd?.fetchAd(renderingBundle)
            }
        }
        )
    }

    override fun show2(container: ViewGroup, activity: Activity?) {
        try {
            // An unusable activity dismisses the dialog instead of reporting a load failure.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("APSInterstitial", "Activity is not available")
                dialog.dismissAllowingStateLoss()
                return
            }

            if (interstitialAd == null) {
                CLog.e("APSInterstitial", "adView is null")
                // The return inside run exits show2, so the null-model report below runs only when
                // adModel is null.
                adModel?.run {
                    dialog.onLoadFail(this, "ad_null")
                    return
                }
                dialog.onLoadFail(null, "ad_null")
                return
            }


            CLog.v("APSInterstitial", "show: $interstitialAd")
            interstitialAd!!.show()
        } catch (e: Exception) {
            CLog.e("APSInterstitial", "show error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            adModel?.run {
                dialog.onLoadFail(this, "exception:${e.message}")
                return
            }
            dialog.onLoadFail(null, "exception:${e.message}")
        }
    }

    override fun onAdLoaded(p0: View?) {
        // The flag is set even when adModel is null, in which case the dialog gets "admodel_null"
        // rather than onLoaded.
        loaded = true
        adModel?.run {
            dialog.onLoaded(this)
            return
        }
        dialog.onLoadFail(null, "admodel_null")
    }

    override fun onImpressionFired(p0: View?) {
        CLog.v("onImpressionFired")
    }

    override fun onAdFailed(p0: View?) {
        adModel?.run {
            dialog.onLoadFail(this, "ad_failed")
            return
        }
        dialog.onLoadFail(null, "ad_failed")
    }

    override fun onAdOpen(p0: View?) {
        CLog.v("onAdOpen")
        adModel?.run {
            dialog.onShowFromAdModule(this)
        }
    }

    /**
     * Closing the ad is the only path shown here that dismisses the dialog after a successful
     * show.
     */
    override fun onAdClosed(p0: View?) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onAdLeftApplication(p0: View?) {
        CLog.v("onAdLeftApplication")
    }

    override fun onAdClicked(p0: View?) {
        adModel?.run {
            dialog.onClick(this)
        }
    }
}
