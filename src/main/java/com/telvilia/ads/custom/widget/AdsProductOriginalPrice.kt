/*
 * Shows the localized original price only when the model yields a discount, and sets the view gone
 * otherwise.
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
class AdsProductOriginalPrice @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : TextView(
    context,
    attributeSet,
    0,
    R.style.AdsOriginalPriceTextView
), AdsWidgetProduct {

    override var adsProductWidgetModel: AdsProductWidgetModel? = null
        set(value) {
            field = value
            // A null model also lands here. For example, price 80 and orgPrice 100 give a discount
            // of 20, so the view is shown, while equal prices give null and hide it.
            if (value?.discount == null) {
                setGone()
                return
            }
            // value is non-null here because the null case returned above.
            setTextOrHide(value.product.orgPrice?.localize(context))
            setVisible()
        }
}
