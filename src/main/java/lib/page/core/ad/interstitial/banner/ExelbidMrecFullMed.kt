/*
 * Shows an ExelBid 300x250 banner in the ad dialog after an ExelBid mediation lookup. loadAd
 * inflates the layout, wires both close buttons to dismiss the dialog, and then asks
 * ExelbidSynchronizer for the mediation order. loadNext drains that order one entry at a time, and
 * only an "exelbid" entry starts a banner request. The dialog hears onLoaded once a banner is
 * placed, and onLoadFail when the key is missing, the lookup fails or the order runs out. show
 * moves the inflated root into the host, and destroyAd drops the banner view and the binding.
 */
package lib.page.core.ad.interstitial.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.onnuridmc.exelbid.ExelBidAdView
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener
import com.onnuridmc.exelbid.lib.ads.mediation.MediationOrderResult
import lib.page.core.BaseActivity2
import lib.page.core.ad.banner.ExelbidSynchronizer
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.ad.interstitial.nativefull.BaseNativeAd
import lib.page.core.databinding.LayoutMrecCommonFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

/**
 * ExelBid 300x250 banner of the legacy ad dialog under ExelBid mediation: the networks of the
 * mediation order are tried in turn.
 */
class ExelbidMrecFullMed(activity: BaseActivity2, dialog: AdDialog, duration: Long, action: String?) :
    BaseNativeAd(activity, dialog, duration, action) {
    private var binding: LayoutMrecCommonFullBinding? = null
    private var adView: ExelBidAdView? = null
    /**
     * Mediation order from the lookup. loadNext consumes it, so after a banner failure the next
     * try resumes where the last one stopped instead of starting over.
     */
    private var order: MediationOrderResult? = null

    override fun loadAd(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val unitId = adModel.keySet["ad_unit_id"]
        // A null or empty unit id fails at once, before any layout is inflated or any request is
        // sent.
        if (unitId.isNullOrEmpty()) {
            dialog.onLoadFail(adModel)
            return
        }
        binding = LayoutMrecCommonFullBinding.inflate(LayoutInflater.from(activity)).also {
            it.adClose.onThrottleClick { dialog.dismissAllowingStateLoss() }
            it.progressCloseBtn.onThrottleClick { dialog.dismissAllowingStateLoss() }
        }
        // The mediation key falls back to the unit id when the keyset has none. Only the "exelbid"
        // network is passed in the list.
        ExelbidSynchronizer.requestMediationData(
            activity, adModel.keySet["mediation_key"] ?: unitId, arrayListOf("exelbid"),
            { result ->
                order = result
                loadNext(adModel, unitId)
            },
            { code, msg ->
                CLog.d("ExelbidMrecFullMed", "mediation fail $code $msg")
                dialog.onLoadFail(adModel)
            },
        )
    }

    private fun loadNext(adModel: FirebaseOpenAdConfig.KeysetModel, unitId: String) {
        // A null entry ends the waterfall with a failure; this covers both no order and a used-up
        // order. Names other than "exelbid" are skipped by recursing. Example: for the order
        // "adfit", "exelbid", the first call skips "adfit" and the second loads the ExelBid
        // banner.
        when (order?.poll()?.toString()) {
            null -> dialog.onLoadFail(adModel)
            "exelbid" -> loadExelbid(adModel, unitId)
            else -> loadNext(adModel, unitId)
        }
    }

    private fun loadExelbid(adModel: FirebaseOpenAdConfig.KeysetModel, unitId: String) {
        // Returns without a request if destroyAd has already cleared the binding.
        val b = binding ?: return
        val v = ExelBidAdView(activity)
        adView = v
        v.setAdUnitId(unitId)
        v.setAdSize(300, 250)
        // Auto refresh is turned off, so the banner stays the same while the dialog is up.
        v.setAutoRefreshDisable()
        v.setAdListener(object : OnBannerAdListener {
            override fun onAdLoaded() {
                b.bannerView.removeAllViews()
                b.bannerView.addView(v)
                loaded = true
                dialog.onLoaded()
            }

            override fun onAdFailed(err: ExelBidError?, code: Int) {
                CLog.d("ExelbidMrecFullMed", "exelbid fail $err $code")
                // A failed banner moves on to the next order entry instead of failing the dialog
                // right away.
                loadNext(adModel, unitId)
            }

            override fun onAdClicked() {
                dialog.onClick()
            }
        })
        v.loadAd()
    }

    override fun show(view: ViewGroup) {
        // Detaches the root from any earlier parent first, because adding a view that already has
        // a parent throws.
        val root = binding?.root ?: return
        (root.parent as? ViewGroup)?.removeView(root)
        view.addView(root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    override fun destroyAd() {
        adView?.destroy()
        adView = null
        binding = null
        loaded = false
    }
}
