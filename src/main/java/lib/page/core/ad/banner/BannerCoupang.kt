/*
 * Shows a Coupang banner inside a host layout. bindActivity initializes the Coupang SDK from the
 * keyset. attach2 then builds one AdsBannerView, centers it in the layout and asks it to load the
 * configured widget. The view is kept in adView, so later attach2 calls reuse it and only reload.
 * SDK callbacks reach the base class's onLoad2, onFail and onClick2. release detaches the view and
 * clears adView, so the next attach2 builds a new one.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import com.telvilia.ads.CoupangAds
import com.telvilia.ads.impl.AdListener
import com.telvilia.ads.view.banner.AdsBannerView
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerCoupang: AbstractBanner {
    override fun getNetworkName(): String {
        return "coupang"
    }

    constructor(unit: String, model: AdData.KeysetModel) : super(unit, model)

    override fun bindActivity(activity: BaseActivity2?): BannerCoupang {
        // A null activity throws here, so initSdk never runs.
        super.bindActivity(activity!!)
        initSdk()
        return this
    }

    private fun initSdk() {
        // When idHandler rejects unitId, sdkInitialized stays unset and attach2 reports "NOT init
        // SDK".
        if (!idHandler.isValid(unitId)) return

        val affiliateId = getAdKey("coupang_affiliate_id")
        val subId = getAdKey("coupang_sub_id")
        // A blank affiliate id skips CoupangAds.init, but sdkInitialized is still set, so attach2
        // goes ahead.
        if (affiliateId.isNotBlank()) {
            CoupangAds.init(mActivity, affiliateId, subId)
        }
        sdkInitialized = true
    }

    override fun release() {
        super.release()
        try {
            // If removeView fails, the error is only logged and adView is still cleared below.
            adView?.let { v ->
                (v.parent as? ViewGroup)?.removeView(v)
            }
        } catch (ex: Throwable) {
            CLog.e("BannerCoupang", "detach adView failed: $ex")
        }
        adView = null
    }

    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }
        CLog.i("BannerCoupang try to attach()!!")
        // The widget id is read on every attach, even when adView is reused. It must be numeric,
        // because load parses it with toLong.
        val widgetId = getAdKey("coupang_widget_id")
        if (adView == null) {
            AdsBannerView(mActivity).apply {
                setAdSize(1)
                setAdsListener(object : AdListener {
                    override fun onAdClicked() {
                        CLog.d("BannerCoupang onAdClick()")
                        onClick2()
                    }

                    override fun onAdFailedToLoad(errorMessage: String?) {
                        // Load results are passed onto the UI thread before they reach the base
                        // callbacks. Clicks are forwarded directly.
                        mActivity.runOnUiThread { onFail(errorMessage) }
                    }

                    override fun onAdLoaded() {
                        mActivity.runOnUiThread { onLoad2() }
                    }
                })
            }.also { v ->
                CLog.d("widgetId :: $widgetId")
                attachCentered(layout, v)
                adView = v
            }
        }
        (adView as AdsBannerView).load(widgetId.toLong())
        return adView
    }
}
