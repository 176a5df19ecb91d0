/*
 * Shows an ExelBid banner following the order returned by ExelBid mediation. attach2 asks
 * ExelbidSynchronizer for the mediation data of the banner key, stores the returned order and
 * hands off to loadNext, which takes networks from the order one at a time. Each ExelBid failure
 * calls loadNext again, so onFail is reached only when the mediation request fails or the order
 * runs out. attach2 returns null on both of its paths; the view is attached from the load
 * callback.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import com.onnuridmc.exelbid.ExelBidAdView
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener
import com.onnuridmc.exelbid.lib.ads.mediation.MediationOrderResult
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/**
 * ExelBid banner under ExelBid mediation: the mediation order decides which network serves; the
 * networks are tried in that order and a failed one gives way to the next.
 */
class BannerExelBid_MED(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var bannerKey = ""
    /**
     * Filled by the mediation callback and consumed by poll, so each entry of an order is tried at
     * most once.
     */
    private var order: MediationOrderResult? = null

    override fun getNetworkName(): String = "exelbid_banner"

    override fun bindActivity(activity: BaseActivity2?): BannerExelBid_MED {
        super.bindActivity(activity)
        if (idHandler.isValid(unitId)) {
            bannerKey = getAdKey("exelbid_banner_adunit_id")
            // Only the unit id is checked; the banner key is read with getAdKey rather than
            // getConfigString.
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
        ExelbidSynchronizer.requestMediationData(
            mActivity, bannerKey, arrayListOf("exelbid"),
            { result ->
                order = result
                loadNext(layout)
            },
            { code, msg -> onFail("mediation $code : $msg") },
        )
        return null
    }

    /** Takes the next network of the order; with none left the banner fails. */
    private fun loadNext(layout: ViewGroup?) {
        // For an order of [X, exelbid], X is logged and skipped and then exelbid is loaded. A null
        // order also ends in "mediation exhausted".
        when (val next = order?.poll()?.toString()) {
            null -> onFail("mediation exhausted")
            "exelbid" -> loadExelbid(layout)
            else -> {
                CLog.d("BannerExelBid_MED", "unsupported mediation network $next")
                loadNext(layout)
            }
        }
    }

    private fun loadExelbid(layout: ViewGroup?) {
        val v = ExelBidAdView(mActivity)
        v.setAdUnitId(bannerKey)
        // Auto refresh is turned off, so each attach loads a single ad.
        v.setAutoRefreshDisable()
        v.setAdListener(object : OnBannerAdListener {
            override fun onAdLoaded() {
                bannerView = v
                attachView(layout, v)
                onLoad2()
            }

            override fun onAdFailed(err: ExelBidError?, code: Int) {
                CLog.d("BannerExelBid_MED", "exelbid fail $err $code")
                // A failed ExelBid load is not reported; the next network in the order is tried
                // instead.
                loadNext(layout)
            }

            override fun onAdClicked() {
                onClick2()
            }
        })
        v.loadAd()
    }

    override fun release() {
        super.release()
        (bannerView as? ExelBidAdView)?.destroy()
        bannerView = null
    }
}
