/*
 * Adapts an AdPopcorn SSP banner to the AbstractBanner lifecycle. bindActivity reads the app key
 * and initializes CoupangAds when the unit id is valid. attach2 either loads at once if the
 * AdPopcorn SDK is ready, or starts SDK initialization alongside a polling coroutine that reports
 * a timeout failure after two seconds. Whichever finishes first decides: the init callback cancels
 * the poller and loads, unless two seconds have already passed. loadAd2 builds the banner view
 * once and reuses it on later loads.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.telvilia.ads.CoupangAds
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.BannerAnimType
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.ad.AdPopcornInitializer
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerAdPopcorn_MED(unit: String, model: AdData.KeysetModel): AbstractBanner(unit, model){
    private var placementId: String? = null
    private var appKey: String? = null
    /**
     * Reads the placement key from config each time it is built; the fixed 320x50 size and absent
     * animation apply to every banner this class creates.
     */
    private fun createBannerAd(): AdPopcornSSPBannerAd {
        placementId = getConfigString("adpopcorn_banner_key")
        val bannerAd = AdPopcornSSPBannerAd(activity)
        bannerAd.setPlacementId(placementId)
        bannerAd.setAdSize(AdSize.BANNER_320x50)
        bannerAd.setRefreshTime(-1)
        bannerAd.setBannerAnimType(BannerAnimType.NONE)
        return bannerAd
    }

    private fun initCoupangAds(){
        if(idHandler.isValid(this.unitId)) {
            appKey = getConfigString("adpopcorn_app_key")
            // sdkInitialized is only raised here when the SDK was already initialized before
            // binding; attach2 checks the SDK directly rather than this flag.
            if(AdPopcornSSP.isInitialized(activity)){
                sdkInitialized = true
            }
            CoupangAds.init(
                activity,
                activity.getString(R.string.coupang_ads_affiliate_id),
                activity.getString(R.string.coupang_ads_sub_id)
            )
        }
    }

    override fun release(){
        // The safe cast skips stopAd when no banner view was ever created.
        super.release()
        (bannerView as? AdPopcornSSPBannerAd)?.stopAd()
    }

    override fun bindActivity(activity: BaseActivity2): BannerAdPopcorn_MED {
        super.bindActivity(activity)
        // 초기화.....
        initCoupangAds()
        return this
    }

    override fun attach2(viewGroup: ViewGroup): View? {
        super.attach2(viewGroup)
        CLog.e("JDI_0409", "onAttach isInit : ${sdkInitialized}")
        if(AdPopcornSSP.isInitialized(activity)) {
            loadAd2(viewGroup)
        } else {
            val sTime = System.currentTimeMillis()
            CLog.w("JDI222 : isInit false")
            // SDK 초기화가 2초 안에 끝나지 않으면 실패로 처리한다.
            val job = activity.lifecycleScope.launch(Dispatchers.Default) {
                // Polls every 500 ms, so with sTime at 0 the checks fall near 0, 500, 1000 and
                // 1500 ms, and the loop ends by 2000 ms or as soon as the SDK reports ready.
                while(!AdPopcornSSP.isInitialized(activity) && System.currentTimeMillis() - sTime < 2000) {

                    delay(500)
                    CLog.w("JDI222 : delay loop")

                }
                // Reports failure only when time ran out and the job was not cancelled by
                // onSdkInitCallback; if the SDK became ready in time, loading is left to the init
                // callback.
                if(isActive && System.currentTimeMillis() - sTime > 2000) {
                    CLog.w("JDI333 : fail init")
                    // The coroutine runs on Dispatchers.Default, so the failure callback is
                    // switched to the main thread.
                    withContext(Dispatchers.Main) { onFail("AdPopcorn Mediation Timeout") };
                }
            }
            AdPopcornInitializer.initSdk(activity, appKey) {
                onSdkInitCallback(sTime, job, viewGroup)
            }
        }
        CLog.i("AdPopcorn try to attach()!!")
        // On the first attach this is usually still null, because loadAd2 assigns bannerView later
        // inside a coroutine.
        return bannerView
    }


    fun loadAd2(viewGroup: ViewGroup){

        // lifecycleScope runs on the main dispatcher, so the view is created and attached on the
        // UI thread and the work stops if the activity is destroyed.
        activity.lifecycleScope.launch {
            // The view and its listener are built only on the first load; later calls just call
            // loadAd again on the stored view.
            if (bannerView == null) {
                val bannerAd: AdPopcornSSPBannerAd = createBannerAd()
                bannerAd.setBannerEventCallbackListener(object : IBannerEventCallbackListener {
                    override fun OnBannerAdClicked() {
                        this@BannerAdPopcorn_MED.onClick2()
                    }

                    override fun OnBannerAdReceiveFailed(error: SSPErrorCode) {
                        this@BannerAdPopcorn_MED.onFail("ResultCode : " + error.errorCode + ", ResultMsg : " + error.errorMessage)
                    }

                    override fun OnBannerAdReceiveSuccess() {
                        this@BannerAdPopcorn_MED.onLoad2()
                    }
                })
                attachCentered(viewGroup, bannerAd)
                bannerView = bannerAd
            }

            (bannerView as AdPopcornSSPBannerAd).loadAd()
        }
    }

    private fun  onSdkInitCallback(sTime: Long, job:Job, viewGroup: ViewGroup) {
        // For example, a callback at 1500 ms cancels the poller and loads, while one at 2500 ms
        // only logs, because the poller has already reported the failure.
        if (System.currentTimeMillis() - sTime > 2000) {
            CLog.w("JDI444 : TimeOut")
        } else {

            job.cancel()
            loadAd2(viewGroup)

        }
    }

    override fun getNetworkName(): String {
        return "adpopcorn"
    }
}
