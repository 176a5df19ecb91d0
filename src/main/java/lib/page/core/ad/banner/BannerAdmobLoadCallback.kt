/*
 * Receives the result of AdView.loadAd for a BannerAdmob2. Success marks the banner loaded and
 * then calls onLoad2. Failure sends a "fail_admob2" event and passes the same error text to
 * onFail.
 */
package lib.page.core.ad.banner

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

import lib.page.core.util.EventLogger

// 로드 결과 처리는 runOnUiThread 로 UI 스레드에서 수행.
class BannerAdmobLoadCallback(private val admob: BannerAdmob2) : AdLoadCallback<BannerAd> {

    companion object {
        private fun handleLoadSuccess(admob: BannerAdmob2) {
            admob.setLoaded(true)
            admob.onLoad2()
        }

        private fun handleLoadFailure(error: LoadAdError, admob: BannerAdmob2) {
            EventLogger.sendEventLog("fail_admob2", error.toString())
            admob.onFail(error.toString())
        }
    }

    /**
     * Load handling is posted to the UI thread, but the event callback is attached immediately on
     * the calling thread, so it may be in place before onLoad2 runs.
     */
    override fun onAdLoaded(ad: BannerAd) {
        admob.activity.runOnUiThread {
            handleLoadSuccess(admob)
        }
        
        // 로드된 광고에 이벤트 콜백 연결.
        ad.adEventCallback = BannerAdmobEventCallback(admob, ad)
    }

    /**
     * The error's toString text serves as both the logged event value and the failure reason.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        admob.activity.runOnUiThread {
            handleLoadFailure(error, admob)
        }
    }
}
