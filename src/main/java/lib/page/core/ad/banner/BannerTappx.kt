/*
 * Shows a Tappx banner. attach2 reads the app key from config, creates the banner, centers it in
 * container, wires its listener to the base load, fail and click hooks, and requests one ad. hide
 * clears and destroys the banner. bindActivity does no SDK setup of its own.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup

import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.TappxBanner
import com.tappx.sdk.android.TappxBannerListener

import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerTappx: AbstractBanner {
    constructor(id:String?, keysetModel: AdData.KeysetModel?): super(id, keysetModel)
    private var banner: TappxBanner? = null
    override fun bindActivity(activity: BaseActivity2?): AbstractBanner {
        super.bindActivity(activity)
        return this
    }
    override fun getNetworkName(): String = "tappx"
    override fun hide() {
        super.hide()
        // After destroy the banner field still points at the destroyed banner until the next
        // attach2 replaces it.
        banner?.removeAllViews()
        banner?.destroy()
    }
    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        val bannerKey = getConfigString("tappx_app_key")
        // With no configured key, no banner is created, no failure is reported and the current
        // bannerView is returned.
        if(bannerKey != null) {
            CLog.d("JDOE_AD", "APPKEY :: ${bannerKey}")
            banner = TappxBanner(mActivity, bannerKey)
            banner?.setAdSize(TappxBanner.AdSize.BANNER_320x50)
            CLog.d(
                "JDOE_AD",
                "banner :: ${banner}"
            )
            bannerView = banner!!
            CLog.d(
                "JDOE_AD",
                "banner :: ${bannerKey}"
            )
            // This call follows the earlier BANNER_320x50 one, so SMART_BANNER is the size in
            // place when loadAd runs.
            banner?.setAdSize(TappxBanner.AdSize.SMART_BANNER)

            // Auto refresh is off, so each attach2 call makes a single request.
            banner?.setEnableAutoRefresh(false)
            attachCentered(container, banner!!)
            banner?.setListener(object : TappxBannerListener {
                override fun onBannerLoaded(tappxBanner: TappxBanner?) {

                    onLoad2()
                }

                override fun onBannerExpanded(tappxBanner: TappxBanner?) {}
                override fun onBannerCollapsed(tappxBanner: TappxBanner?) {}
                override fun onBannerLoadFailed(tappxBanner: TappxBanner?, tappxError: TappxAdError?) {
                    // A failure that comes with a null error is not passed to onFail.
                    if(tappxError!= null) {
                        onFail(tappxError.name)
                    }
                }

                override fun onBannerClicked(tappxBanner: TappxBanner?) {
                    onClick2()

                }
            })
            banner?.loadAd()
        }
        return bannerView
    }

}
