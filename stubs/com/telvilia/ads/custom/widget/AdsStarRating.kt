// Stand-in for the Coupang Ads SDK product widgets' base types (com.telvilia.ads.custom.widget):
// the rating widget that shows itself only for a rated product, and the widget interface.
package com.telvilia.ads.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.telvilia.ads.view.rating.StarRating

interface AdsWidgetProduct {
    var adsProductWidgetModel: AdsProductWidgetModel?
}

open class AdsStarRating(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
) : StarRating(context, attributeSet, defStyleAttr, defStyleRes) {
    fun setStarRatingAutoVisible(ratingCount: Int?, ratingAverage: Float?) {
        if (ratingCount == null || ratingCount <= 0 || ratingAverage == null) {
            visibility = View.GONE
            return
        }
        setRating(ratingAverage, ratingCount)
        visibility = View.VISIBLE
    }
}
