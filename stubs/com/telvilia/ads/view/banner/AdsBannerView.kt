// Stand-in for the Coupang Ads SDK banner (com.telvilia.ads.view.banner.AdsBannerView): a load shows
// a plain "Coupang" placeholder and reports it to the AdListener, or reports no fill.
package com.telvilia.ads.view.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telvilia.ads.config.AdsCreativeSize
import com.telvilia.ads.config.AdsMode
import com.telvilia.ads.dto.DTO
import com.telvilia.ads.impl.AdListener
import com.telvilia.ads.tools.placeholderView
import com.telvilia.ads.viewmodels.AdsRequest
import com.telvilia.ads.viewmodels.AdsViewModel

class AdsBannerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private var listener: AdListener? = null
    private var adSize = 0

    /** 0: 320x50, 1: 320x100, 2: 300x250. */
    fun setAdSize(size: Int) {
        adSize = size
    }

    fun setAdsListener(listener: AdListener?) {
        this.listener = listener
    }

    fun load(widgetId: Long) {
        val size = when (adSize) {
            1 -> AdsCreativeSize._320x100
            2 -> AdsCreativeSize._300x250
            else -> AdsCreativeSize._320x50
        }
        val viewModel = AdsViewModel(AdsRequest(widgetId.toString(), size, AdsMode.AUTO, null, null, null))
        bindViewModel(null, viewModel)
        viewModel.loadAdData()
    }

    fun bindViewModel(owner: LifecycleOwner?, viewModel: AdsViewModel) {
        val observer = Observer<Result<DTO>> { result ->
            result.onSuccess {
                removeAllViews()
                addView(placeholderView(context) { listener?.onAdClicked() })
                listener?.onAdLoaded()
            }.onFailure { listener?.onAdFailedToLoad(it.message) }
        }
        if (owner != null) viewModel.dataResult.observe(owner, observer)
        else viewModel.dataResult.observeForever(observer)
    }

    /** The short form the app's ad layer calls for [bindViewModel]. */
    fun b(owner: LifecycleOwner?, viewModel: AdsViewModel) = bindViewModel(owner, viewModel)
}
