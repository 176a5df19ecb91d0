/*
 * Shows an ExelBid native ad in the dialog after an ExelBid mediation lookup. load inflates
 * view_native_exelbid_mediation and asks ExelbidSynchronizer for the mediation order. loadNext
 * takes the entries in turn, and only "exelbid" creates an ExelBidNative bound to the layout's
 * title, text, images and button. The dialog hears onLoaded and onClick, or onLoadFail when the
 * key is missing, the lookup fails or the order is exhausted. show puts the layout, centred, into
 * the host and then asks the SDK to draw the ad into the bound views; destroy releases the native
 * object and the binding.
 */
package lib.page.core.ad.interstitial.nativefull

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.onnuridmc.exelbid.ExelBidNative
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.NativeViewBinder
import com.onnuridmc.exelbid.common.OnAdNativeListener
import com.onnuridmc.exelbid.lib.ads.mediation.MediationOrderResult
import lib.page.core.BaseActivity2
import lib.page.core.ad.banner.ExelbidSynchronizer
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.databinding.ViewNativeExelbidMediationBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * ExelBid native ad of the legacy ad dialog under ExelBid mediation, drawn in
 * view_native_exelbid_mediation: the networks of the mediation order are tried in turn.
 */
class NativeExelbidFullMed(activity: BaseActivity2, dialog: AdDialog, duration: Long, action: String?) :
    BaseNativeAd(activity, dialog, duration, action) {
    private var binding: ViewNativeExelbidMediationBinding? = null
    private var nativeAd: ExelBidNative? = null
    /**
     * Mediation order consumed by loadNext. Each failed ExelBid load continues from the entry
     * after the one that failed.
     */
    private var order: MediationOrderResult? = null

    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {
        val unitId = adModel.keySet["ad_unit_id"]
        // A null or empty unit id fails at once, before inflating or requesting anything.
        if (unitId.isNullOrEmpty()) {
            dialog.onLoadFail(adModel)
            return
        }
        binding = ViewNativeExelbidMediationBinding.inflate(LayoutInflater.from(activity))
        // The mediation key falls back to the unit id, and only "exelbid" is offered as a network.
        ExelbidSynchronizer.requestMediationData(
            activity, adModel.keySet["mediation_key"] ?: unitId, arrayListOf("exelbid"),
            { result ->
                order = result
                loadNext(adModel, unitId)
            },
            { code, msg ->
                CLog.d("NativeExelbidFullMed", "mediation fail $code $msg")
                dialog.onLoadFail(adModel)
            },
        )
    }

    private fun loadNext(adModel: FirebaseOpenAdConfig.KeysetModel, unitId: String) {
        // A null entry means no order or an exhausted order, and ends in onLoadFail. Other network
        // names are skipped. Example: for an order holding only "exelbid", a failed load polls
        // again, gets null and reports the failure.
        when (val next = order?.poll()?.toString()) {
            null -> dialog.onLoadFail(adModel)
            "exelbid" -> loadExelbid(adModel, unitId)
            else -> loadNext(adModel, unitId)
        }
    }

    private fun loadExelbid(adModel: FirebaseOpenAdConfig.KeysetModel, unitId: String) {
        // Returns without loading if destroy has already cleared the binding.
        val b = binding ?: return
        // The AdFit section of the shared layout is hidden, so only the ExelBid item view is
        // shown.
        b.adfitLayout.visibility = View.GONE
        nativeAd = ExelBidNative(activity, unitId, object : OnAdNativeListener {
            override fun onLoaded() {
                loaded = true
                dialog.onLoaded()
            }

            override fun onFailed(err: ExelBidError?, code: Int) {
                CLog.d("NativeExelbidFullMed", "exelbid fail $err $code")
                // A failure moves on to the next order entry rather than failing the dialog
                // directly.
                loadNext(adModel, unitId)
            }

            override fun onShow() {}

            override fun onClick() {
                dialog.onClick()
            }
        }).also {
            // The binder maps each asset to a view id inside exelbidItemView. It is set before
            // loadAd so the SDK knows which views to fill.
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
            // Starts the request for this unit id. The result arrives through onLoaded or onFailed
            // above.
            it.loadAd()
        }
    }

    override fun show(view: ViewGroup) {
        // Returns if destroy has already run. The root is detached from any earlier parent before
        // it is added again.
        val root = binding?.root ?: return
        (root.parent as? ViewGroup)?.removeView(root)
        view.addView(root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        })
        // show is called only after the layout is attached, and does nothing if no native object
        // was created.
        nativeAd?.show()
    }

    override fun destroy() {
        nativeAd?.onDestroy()
        nativeAd = null
        binding = null
        loaded = false
    }
}
