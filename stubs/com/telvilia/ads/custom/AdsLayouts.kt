// Stand-in for the Coupang Ads SDK layout binders (com.telvilia.ads.custom): AdsProductLayout puts
// one product into the app's own views, AdsPlacementLayout binds a page of products and the
// placement's logo, info, close and call-to-action views.
package com.telvilia.ads.custom

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telvilia.ads.config.AdsViewType
import com.telvilia.ads.config.OnAdsClickListener
import com.telvilia.ads.dto.AdsProduct
import com.telvilia.ads.dto.AdsProductPage
import com.telvilia.ads.tools.localize
import com.telvilia.ads.tools.trackClick
import com.telvilia.ads.tools.trackImpression
import com.telvilia.ads.view.rating.StarRating

interface AdsProductGroup {
    fun setAdsProducts(products: List<AdsProduct>)
}

/** A group that shows the first product of a page in one product layout. */
class AdsSingleProductGroup(private val layout: AdsProductLayout) : AdsProductGroup {
    override fun setAdsProducts(products: List<AdsProduct>) = layout.setAdsProduct(products.firstOrNull())
}

class AdsProductLayout private constructor(private val b: Builder) {
    internal var clickListener: ((View, AdsViewType) -> Unit)? = null
    var product: AdsProduct? = null
        private set

    fun setAdsProduct(product: AdsProduct?) {
        this.product = product
        b.titleView?.text = product?.title
        b.priceView?.let { it.text = product?.price.localize(it.context) }
        b.originalPriceView?.let { it.text = product?.orgPrice.localize(it.context) }
        val price = product?.price
        val orgPrice = product?.orgPrice
        b.discountView?.text = if (price != null && orgPrice != null && orgPrice > price) "${100 - price * 100 / orgPrice}%" else null
        b.rocketBadgeView?.visibility = if (product?.isRocket == true) View.VISIBLE else View.GONE
        b.freeView?.visibility = if (product?.isFreeShipping == true) View.VISIBLE else View.GONE
        product?.ratingAverage?.let { b.ratingView?.setRating(it, product.ratingCount) }
        b.mainImageView?.let { image ->
            val path = product?.imageMainPath
            if (path != null) Glide.with(image.context).load(path).into(image)
            else image.setImageDrawable(android.graphics.drawable.ColorDrawable(Color.rgb(0xE5, 0x3E, 0x30)))
        }
        if (product != null) trackImpression(product)
        b.callToActionView?.setOnClickListener { v ->
            this.product?.let { trackClick(it, v.context) }
            clickListener?.invoke(v, AdsViewType.PRODUCT)
        }
    }

    class Builder {
        internal var titleView: TextView? = null
        internal var priceView: TextView? = null
        internal var originalPriceView: TextView? = null
        internal var discountView: TextView? = null
        internal var discountTipView: TextView? = null
        internal var freeView: TextView? = null
        internal var mainImageView: ImageView? = null
        internal var ratingView: StarRating? = null
        internal var rocketBadgeView: ImageView? = null
        internal var callToActionView: View? = null

        fun setTitleView(v: TextView?) = apply { titleView = v }
        fun setPriceView(v: TextView?) = apply { priceView = v }
        fun setOriginalPriceView(v: TextView?) = apply { originalPriceView = v }
        fun setDiscountView(v: TextView?) = apply { discountView = v }
        fun setDiscountTipView(v: TextView?) = apply { discountTipView = v }
        fun setFreeView(v: TextView?) = apply { freeView = v }
        fun setMainImageView(v: ImageView?) = apply { mainImageView = v }
        fun setRatingView(v: StarRating?) = apply { ratingView = v }
        fun setRocketBadgeView(v: ImageView?) = apply { rocketBadgeView = v }
        fun setCallToActionView(v: View?) = apply { callToActionView = v }
        fun build() = AdsProductLayout(this)
    }
}

class AdsPlacementLayout private constructor(private val b: Builder) {
    private var listener: OnAdsClickListener? = null
    internal var clickListener: ((View, AdsViewType) -> Unit)? = null
        set(value) {
            field = value
            b.productLayout?.clickListener = value
        }

    init {
        bindClick(b.closeView, AdsViewType.CLOSE)
        bindClick(b.logoView, AdsViewType.LOGO)
        bindClick(b.positiveView, AdsViewType.POSITIVE)
        bindClick(b.adsInfoView, AdsViewType.ADS_INFO)
        bindClick(b.callToActionView, AdsViewType.PRODUCT)
    }

    private fun bindClick(view: View?, type: AdsViewType) {
        view?.setOnClickListener { v ->
            if (listener?.onClick(v, type) == true) return@setOnClickListener
            clickListener?.invoke(v, type)
        }
    }

    fun setAdsProductPage(page: AdsProductPage?) {
        val products = page?.products ?: emptyList()
        b.productLayout?.setAdsProduct(products.firstOrNull())
        b.productsGroup?.setAdsProducts(products)
    }

    fun setOnAdsClickListener(listener: OnAdsClickListener?) {
        this.listener = listener
    }

    class Builder {
        internal var closeView: View? = null
        internal var logoView: ImageView? = null
        internal var positiveView: View? = null
        internal var adsInfoView: ImageView? = null
        internal var callToActionView: View? = null
        internal var productsGroup: AdsProductGroup? = null
        internal var productLayout: AdsProductLayout? = null

        fun setCloseView(v: View?) = apply { closeView = v }
        fun setLogoView(v: ImageView?) = apply { logoView = v }
        fun setPositiveView(v: View?) = apply { positiveView = v }
        fun setAdsInfoView(v: ImageView?) = apply { adsInfoView = v }
        fun setCallToActionView(v: View?) = apply { callToActionView = v }
        fun setProductsGroup(g: AdsProductGroup?) = apply { productsGroup = g }
        fun setProductLayout(l: AdsProductLayout?) = apply { productLayout = l }
        fun build() = AdsPlacementLayout(this)
    }
}
