// Stand-in for the Coupang Ads SDK interstitial (com.telvilia.ads.interstitial): once its view
// model answers, showAds opens a full-screen dialog with a plain "Coupang" placeholder.
package com.telvilia.ads.interstitial

import android.app.Dialog
import android.content.Context
import com.telvilia.ads.AdsException
import com.telvilia.ads.config.AdsViewType
import com.telvilia.ads.dto.DTO
import com.telvilia.ads.tools.placeholderView
import com.telvilia.ads.viewmodels.AdsViewModel

interface AdsInterstitialListener {
    fun onAdShowed()
    fun onClick(adsViewType: AdsViewType): Boolean
    fun onAdFailedToShow(error: AdsException)
    fun onAdDismissed()
}

class AdsInterstitial {
    private var listener: AdsInterstitialListener? = null
    private var data: DTO? = null

    fun setListener(listener: AdsInterstitialListener?) {
        this.listener = listener
    }

    fun bindViewModel(viewModel: AdsViewModel) {
        viewModel.dataResult.observeForever { result -> data = result.getOrNull() }
    }

    fun isLoaded(): Boolean = data != null

    /** The short form the app's ad layer calls for [isLoaded]. */
    fun d(): Boolean = isLoaded()

    private var shownDialog: Dialog? = null

    /** Closes the interstitial on screen, if any. */
    fun dismiss() {
        shownDialog?.dismiss()
        shownDialog = null
    }

    fun showAds(context: Context) {
        if (data == null) {
            listener?.onAdFailedToShow(AdsException("ad not loaded"))
            return
        }
        data = null
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(placeholderView(context) {
            if (listener?.onClick(AdsViewType.PRODUCT) != true) dialog.dismiss()
        })
        dialog.setOnShowListener { listener?.onAdShowed() }
        dialog.setOnDismissListener { listener?.onAdDismissed() }
        shownDialog = dialog
        dialog.show()
    }
}
