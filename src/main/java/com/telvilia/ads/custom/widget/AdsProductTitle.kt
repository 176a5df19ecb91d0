/*
 * Shows the product title, passes the product to trackImpression on each model assignment and to
 * trackClick on tap.
 */
package com.telvilia.ads.custom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.telvilia.ads.R
import com.telvilia.ads.tools.trackClick
import com.telvilia.ads.tools.trackImpression

@SuppressLint
class AdsProductTitle @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : TextView(
    context, attributeSet, 0, R.style.AdsTitleTextView
), AdsWidgetProduct, View.OnClickListener {

    override var adsProductWidgetModel: AdsProductWidgetModel? = null
        set(value) {
            field = value
            // A null model or product sets the text to null, which clears the title.
            text = value?.product?.title
            setOnClickListener(this)
            value?.product?.let { trackImpression(it) }
        }

    /**
     * Uses the model current at click time. A null model or product records nothing.
     */
    override fun onClick(v: View?) {
        adsProductWidgetModel?.product?.let { trackClick(it, context) }
    }
}
