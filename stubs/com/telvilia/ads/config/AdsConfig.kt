// Stand-in for the Coupang Ads SDK configuration types (com.telvilia.ads.config): creative sizes,
// request modes, the clicked view types, and the container/click interfaces its views use.
package com.telvilia.ads.config

import android.view.View
import com.telvilia.ads.custom.AdsProductGroup

enum class AdsCreativeSize(val width: Int, val height: Int) {
    _320x50(320, 50), _320x100(320, 100), _300x250(300, 250), _320x480(320, 480),
    INTERSTITIAL(0, 0), NATIVE(0, 0)
}

enum class AdsMode { AUTO }

enum class AdsViewType { PRODUCT, LOGO, ADS_INFO, CLOSE, POSITIVE }

interface IProductContainer {
    fun getProductsGroup(): AdsProductGroup
}

fun interface OnAdsClickListener {
    fun onClick(view: View, adsViewType: AdsViewType): Boolean
}
