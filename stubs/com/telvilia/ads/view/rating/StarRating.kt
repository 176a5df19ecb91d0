// Stand-in for the Coupang Ads SDK rating view (com.telvilia.ads.view.rating.StarRating): five
// stars as text, filled up to the rounded rating.
package com.telvilia.ads.view.rating

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

open class StarRating @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : TextView(context, attributeSet, defStyleAttr, defStyleRes) {
    var rating: Float = 0f
        private set

    fun setRating(rating: Float, count: Int?) {
        this.rating = rating.coerceIn(0f, 5f)
        val full = Math.round(this.rating)
        text = "★".repeat(full) + "☆".repeat(5 - full) + (count?.let { " ($it)" } ?: "")
    }
}
