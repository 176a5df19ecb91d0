/*
 * Loads an ExelBid native ad through ExelBid mediation into the view_native_exelbid_mediation
 * layout. attach2 inflates and keeps the binding, asks ExelbidSynchronizer for the mediation order
 * and returns null. loadNext then polls the order and skips names other than exelbid. loadExelbid
 * shows the ExelBid section of the layout, binds a new ExelBidNative to it and loads. The view is
 * attached only once an ad loads, and a failed load moves on to the next entry. release destroys
 * the ad and drops the binding.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.onnuridmc.exelbid.ExelBidNative
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.NativeViewBinder
import com.onnuridmc.exelbid.common.OnAdNativeListener
import com.onnuridmc.exelbid.lib.ads.mediation.MediationOrderResult
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.databinding.ViewNativeExelbidMediationBinding
import lib.page.core.util.CLog

/**
 * ExelBid native ad under ExelBid mediation, drawn in view_native_exelbid_mediation: the networks
 * of the mediation order are tried in turn.
 */
class BannerExelBid_N_MED(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    private var adUnitId = ""
    /**
     * The mediation order. poll consumes it, so each entry is tried once.
     */
    private var order: MediationOrderResult? = null
    private var nativeAd: ExelBidNative? = null
    /**
     * Inflated in attach2 and used by loadExelbid. After release it is null, and a pending
     * loadExelbid returns without loading.
     */
    private var binding: ViewNativeExelbidMediationBinding? = null

    override fun getNetworkName(): String = "exelbid"

    override fun bindActivity(activity: BaseActivity2?): BannerExelBid_N_MED {
        super.bindActivity(activity)
        if (idHandler.isValid(unitId)) {
            adUnitId = getAdKey("exelbid_native_adunit_id")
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
        val b = ViewNativeExelbidMediationBinding.inflate(LayoutInflater.from(mActivity))
        binding = b
        // Hidden until onLoaded makes it visible and attaches it.
        b.root.visibility = View.INVISIBLE
        ExelbidSynchronizer.requestMediationData(
            mActivity, adUnitId, arrayListOf("exelbid"),
            { result ->
                order = result
                loadNext(layout)
            },
            { code, msg -> onFail("mediation $code : $msg") },
        )
        // Nothing is attached yet; the view is attached from onLoaded.
        return null
    }

    private fun loadNext(layout: ViewGroup?) {
        // poll removes the head entry. When the order is null or empty, the banner fails with
        // "mediation exhausted"; any other name is logged and skipped.
        when (val next = order?.poll()?.toString()) {
            null -> onFail("mediation exhausted")
            "exelbid" -> loadExelbid(layout)
            else -> {
                CLog.d("BannerExelBid_N_MED", "unsupported mediation network $next")
                loadNext(layout)
            }
        }
    }

    private fun loadExelbid(layout: ViewGroup?) {
        val b = binding ?: return
        // The layout has an adfit section and an ExelBid section, and only the ExelBid section is
        // shown for this load.
        b.adfitLayout.visibility = View.GONE
        b.exelbidItemView.visibility = View.VISIBLE
        // Each attempt from the order destroys and replaces the previous ExelBidNative, so one ad
        // is alive at a time.
        nativeAd?.onDestroy()
        nativeAd = ExelBidNative(mActivity, adUnitId, object : OnAdNativeListener {
            override fun onLoaded() {
                nativeAd?.show()
                // The view becomes bannerView and is attached only here, after a successful load.
                b.root.visibility = View.VISIBLE
                bannerView = b.root
                attachView(layout, b.root)
                onLoad2()
            }

            override fun onFailed(err: ExelBidError?, code: Int) {
                CLog.d("BannerExelBid_N_MED", "exelbid fail $err $code")
                // Failures do not reach onFail; they advance the order, which fails only when it
                // is exhausted.
                loadNext(layout)
            }

            override fun onShow() {
                onImpression2()
            }

            override fun onClick() {
                onClick2()
            }
        }).also {
            it.setNativeViewBinder(
                NativeViewBinder.Builder(b.exelbidItemView)
                    .callToActionButtonId(b.button.id)
                    .titleTextViewId(b.title.id)
                    .textTextViewId(b.desc.id)
                    .adInfoImageId(b.infoImg.id)
                    .mainImageId(b.mainImage.id)
                    .iconImageId(b.imageView.id)
                    .build()
            )
        }
        nativeAd?.loadAd()
    }

    override fun release() {
        super.release()
        nativeAd?.onDestroy()
        nativeAd = null
        binding = null
    }
}
