// Stand-in for the Coupang Ads SDK native view (com.telvilia.ads.custom.AdsNativeView): binds a
// view model's answer into the app's placement layout, or shows a plain "Coupang" placeholder when
// no layout is set, and reports the result to its AdListener.
package com.telvilia.ads.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telvilia.ads.dto.DTO
import com.telvilia.ads.impl.AdListener
import com.telvilia.ads.tools.placeholderView
import com.telvilia.ads.viewmodels.AdsViewModel

class AdsNativeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private var placementLayout: AdsPlacementLayout? = null
    private var listener: AdListener? = null

    fun setAdsPlacementLayout(layout: AdsPlacementLayout?) {
        placementLayout = layout
        layout?.clickListener = { _, _ -> listener?.onAdClicked() }
    }

    fun setAdsListener(listener: AdListener?) {
        this.listener = listener
    }

    fun bindViewModel(owner: Any?, viewModel: AdsViewModel) {
        val observer = Observer<Result<DTO>> { result ->
            result.onSuccess { dto ->
                val layout = placementLayout
                if (layout != null) layout.setAdsProductPage(dto.page)
                else addView(placeholderView(context) { listener?.onAdClicked() })
                listener?.onAdLoaded()
            }.onFailure { listener?.onAdFailedToLoad(it.message) }
        }
        if (owner is LifecycleOwner) viewModel.dataResult.observe(owner, observer)
        else viewModel.dataResult.observeForever(observer)
    }
}
