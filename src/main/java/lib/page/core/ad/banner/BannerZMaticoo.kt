/*
 * Shows a zMaticoo banner in a slot. bindActivity initializes the SDK once with the configured app
 * id when the unit id is valid, and marks it ready. attach2 reuses the view in bannerView or
 * creates and centers a new one, then sets the unit id and listener and loads. Listener events go
 * to onLoad2, onFail, onImpression2 and onClick2; release destroys the view.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import com.zmaticoo.ads.ZMaticooBannerListener
import com.zmaticoo.ads.ZMaticooBannerView
import com.zmaticoo.ads.ZMaticooSdk
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/** zMaticoo 320x50 banner. */
class BannerZMaticoo(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    override fun getNetworkName(): String = "zmaticoo"

    override fun bindActivity(activity: BaseActivity2?): BannerZMaticoo {
        super.bindActivity(activity)
        if (idHandler.isValid(unitId)) {
            if (!ZMaticooSdk.isInitialized()) {
                ZMaticooSdk.init(mActivity, getConfigString("zmaticoo_app_id"), null)
            }
            sdkInitialized = true
        }
        return this
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerZMaticoo try to attach()!!")
        // Reusing the view keeps one banner in the layout across repeated attach2 calls, while
        // unit id and listener are set again each time.
        val adView = (bannerView as? ZMaticooBannerView) ?: ZMaticooBannerView(mActivity).also {
            attachCentered(layout, it)
            bannerView = it
        }
        adView.setUnitId(getConfigString("zmaticoo_banner_unit_id"))
        adView.setListener(object : ZMaticooBannerListener {
            override fun onBannerLoaded() {
                onLoad2()
            }

            override fun onBannerFailed(code: Int, message: String?) {
                // The failure text joins code and message; code 3 with no message gives 3 : null.
                onFail("$code : $message")
            }

            override fun onBannerShown() {
                onImpression2()
            }

            override fun onBannerClicked() {
                onClick2()
            }
        })
        adView.load()
        return bannerView
    }

    override fun release() {
        super.release()
        (bannerView as? ZMaticooBannerView)?.destroy()
        bannerView = null
    }
}
