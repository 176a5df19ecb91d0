/*
 * Shows the localized product price, or sets the view gone when no text results.
 */
package com.telvilia.ads.custom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.telvilia.ads.R
import com.telvilia.ads.tools.localize
import com.telvilia.ads.tools.setGone
import com.telvilia.ads.tools.setTextOrHide
import com.telvilia.ads.tools.setVisible

@SuppressLint
class AdsProductPrice @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : TextView(
    context, attributeSet, 0, R.style.AdsPriceTextView
), AdsWidgetProduct {

    override var adsProductWidgetModel: AdsProductWidgetModel? = null
        set(value) {
            field = value
            (value?.product?.price).localize(context)?.run {
                setTextOrHide(this)
                setVisible()
            } ?: run { setGone() }
        }

}
