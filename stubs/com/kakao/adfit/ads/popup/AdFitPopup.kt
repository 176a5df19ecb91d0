// Stand-in for the Kakao AdFit SDK popup ads (com.kakao.adfit.ads.popup): the loader answers with a
// placeholder popup ad (or NO_AD when BannerAdView.getNoFill() is set); the dialog fragment shows a plain
// "AdFit" view and reports clicks and dismissal as fragment results under "request_popup_ad".
package com.kakao.adfit.ads.popup

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.core.os.bundleOf
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.adFitPlaceholder
import com.kakao.adfit.ads.ba.BannerAdView

class AdFitPopupAd internal constructor(val adUnitId: String, val type: Type) {
    enum class Type { Transition, Exit }
}

class AdFitPopupAdRequest private constructor(val type: AdFitPopupAd.Type) {
    companion object {
        @JvmStatic
        fun build(type: AdFitPopupAd.Type) = AdFitPopupAdRequest(type)
    }
}

class AdFitPopupAdLoader private constructor(private val adUnitId: String) {
    var isLoading = false
        private set
    val isBlockedByRequestPolicy: Boolean get() = false

    interface OnAdLoadListener {
        fun onAdLoadError(errorCode: Int)
        fun onAdLoaded(ad: AdFitPopupAd)
    }

    fun loadAd(request: AdFitPopupAdRequest, listener: OnAdLoadListener) {
        isLoading = true
        Handler(Looper.getMainLooper()).post {
            isLoading = false
            if (BannerAdView.getNoFill()) listener.onAdLoadError(AdError.NO_AD.errorCode)
            else listener.onAdLoaded(AdFitPopupAd(adUnitId, request.type))
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, adUnitId: String): AdFitPopupAdLoader? =
            if (adUnitId.isBlank()) null else AdFitPopupAdLoader(adUnitId)
    }
}

class AdFitPopupAdDialogFragment(private val popupAd: AdFitPopupAd? = null) : DialogFragment() {
    private fun report(event: String) {
        if (isAdded) parentFragmentManager.setFragmentResult("request_popup_ad", bundleOf("popup_ad_event_type" to event))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(adFitPlaceholder(requireContext()) { report("event_ad_clicked") })
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        report("event_popup_canceled")
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        report("event_popup_dismissed")
        super.onDismiss(dialog)
    }
}
