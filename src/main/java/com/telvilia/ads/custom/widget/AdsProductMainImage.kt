/*
 * Shows the product's main image and reports it through trackImpression and trackClick. Each model
 * assignment starts a Glide load of imageMainPath with a loading placeholder, passes the product
 * to trackImpression and installs this view as its own click listener.
 */
package com.telvilia.ads.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import com.telvilia.ads.R
import com.telvilia.ads.tools.loadImage
import com.telvilia.ads.tools.trackClick
import com.telvilia.ads.tools.trackImpression
import com.telvilia.ads.view.image.RoundImageView

class AdsProductMainImage @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RoundImageView(
    context, attributeSet, 0, R.style.AdsMainImageView
), AdsWidgetProduct, View.OnClickListener {

    override var adsProductWidgetModel: AdsProductWidgetModel? = null
        set(value) {
            field = value
            // A null model, product or path skips the load, so the image already shown stays in
            // place.
            value?.product?.imageMainPath?.let {
                Glide.with(context).loadImage(
                    it,
                    this@AdsProductMainImage
                ).placeholder(R.drawable.ic_ads_placeholder_loading).into(this)
            }
            value?.product?.let { trackImpression(it) }
            setOnClickListener(this)
        }

    /**
     * Reads the model at click time, so the click goes against the product set last. A null model
     * or product does nothing.
     */
    override fun onClick(v: View?) {
        adsProductWidgetModel?.product?.let { trackClick(it, context) }
    }
}
