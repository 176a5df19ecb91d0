package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView
import lib.page.core.BaseActivity2
import lib.page.core.util.CLog

@Keep
class BannerAdfit protected constructor() : AbstractBanner(null, null) {

    private var adUnitId: String? = null

    override fun getNetworkName(): String =
        "adfit"

    /**
     * 환경에 따라 key 값을 적용하거나 유닛값에 따라 key 값을 찾아서 적용한다
     */
    private fun loadAdUnitId() {
        // The default string is used as the clientId when the config has no value.
        adUnitId = getConfigOrDefault(
            "ad_unit_id",
            "YOUR_ADFIT_AD_UNIT_ID"
        )
    }

    override fun release() {
        CLog.e("JDI_0709", "remove")
        super.release()
        (bannerView as? BannerAdView)?.let {
            it.destroy()
            (it.parent as? ViewGroup)?.removeView(it)
            bannerView = null
        }
    }

    override fun bindActivity(activity: BaseActivity2): BannerAdfit {
        super.bindActivity(activity)

        //유닛값에 따라 애드핏 adUnitId 값을 fetch 해온다.
        loadAdUnitId()

        return this
    }

    override fun attach2(layout: ViewGroup): View? {
        super.attach2(layout)

        //최종목표는 layout에 붙여줄 것임

        val ad = BannerAdView(activity)
        bannerView = ad
        //애드핏의 경우 client id를 adUnitId 값으로 적용해줘야함
        ad.clientId = adUnitId

        // The view is added to layout only on load success, so a failed load leaves the layout
        // untouched.
        ad.adListener = object : AdListener {
            override fun onAdLoaded() {
                //성공
                //여기서 이제 노출을 해버리면 되는 것 같은데...

                attachCentered(layout, bannerView)
                onLoad2()
            }

            override fun onAdFailed(errorCode: Int) {
                //실패
                onFail("${errorCode}")
            }

            override fun onAdClicked() {
                onClick2()
            }

        }

        ad.loadAd()

        // This returns before the load completes. The view is not in the layout yet.
        return bannerView
    }

}
