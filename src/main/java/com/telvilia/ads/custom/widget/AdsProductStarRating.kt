/*
 * Passes the product's rating count and average to the inherited setStarRatingAutoVisible on each
 * model assignment.
 */
package com.telvilia.ads.custom.widget

import android.content.Context
import android.util.AttributeSet
import com.telvilia.ads.R

/**
 * [AdsStarRating] bound to the product's rating by [setStarRatingAutoVisible]
 */
class AdsProductStarRating @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AdsStarRating(
    context, attributeSet, defStyleAttr, R.style.AdsStarRating
), AdsWidgetProduct {

    override var adsProductWidgetModel: AdsProductWidgetModel? = null
        set(value) {
            field = value
            // A null model or product skips the call, leaving the earlier rating and visibility
            // unchanged.
            value?.product?.run {
                setStarRatingAutoVisible(ratingCount, ratingAverage)
            }
        }
}
