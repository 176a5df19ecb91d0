/*
 * Forwards SDK events for one loaded banner to its BannerAdmob2. Clicks and impressions are posted
 * to the UI thread, while paid events are logged for revenue directly. BannerAdmobLoadCallback
 * creates one instance per loaded ad.
 */
package lib.page.core.ad.banner

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdValue

import lib.page.core.util.AdRevenueLogger

class BannerAdmobEventCallback(
    private val admob: BannerAdmob2,
    private val ad: BannerAd
) : BannerAdEventCallback {

    companion object {
        private fun handleAdImpression(admob: BannerAdmob2) {
            admob.onImpression2()
        }

        private fun handleAdClicked(admob: BannerAdmob2) {
            admob.onClick2()
        }
    }

    override fun onAdClicked() {
        admob.activity.runOnUiThread {
            handleAdClicked(admob)
        }
    }

    override fun onAdImpression() {
        admob.activity.runOnUiThread {
            handleAdImpression(admob)
        }
    }

    /**
     * Runs on whichever thread the SDK uses, not posted; it logs with the "banner" format and the
     * owner's unitId.
     */
    override fun onAdPaid(adValue: AdValue) {
        AdRevenueLogger.log(adValue, ad, "banner", admob.unitId)
    }
}
