package com.telvilia.ads.custom.widget

import com.telvilia.ads.dto.AdsProduct

/**
 * Discount percentage derived from price and orgPrice; null unless strictly between 0 and 100.
 */
class AdsProductWidgetModel(
    val product: AdsProduct
) {

    val discount: Int? = run {
        // Price 7000 with orgPrice 10000 gives 30. A missing price yields NaN and so null, and
        // toInt truncates.
        val discount = 100 * (1 - (product.price?.toDouble()
            ?: Double.NaN) / (product.orgPrice?.toDouble() ?: Double.NaN))
        if (discount.isNaN() || discount.isInfinite() || discount <= 0.0 || discount >= 100.0) null else discount.toInt()
    }

}
