/*
 * Finds a product card's image, title, price, rating, badge, discount and call-to-action views in
 * a root view, strikes through the original price, and wires them into an AdsProductLayout that
 * renders whatever AdsProduct is set. Some views are also exposed directly or through getters so
 * that callers can style them.
 */
package com.telvilia.ads.view

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvilia.ads.R
import com.telvilia.ads.custom.AdsProductLayout
import com.telvilia.ads.dto.AdsProduct
import com.telvilia.ads.view.rating.StarRating

/**
 * Description: 以 Kotlin 形式实现的 AdsProductView.
 */
class AdsProductViewHolder(rootView: View) {

    /**
     * 获取 rootView 的背景 View。
     */
    val bannerBackgroundView: View? = rootView.findViewById(R.id.ads_banner_background)

    /**
     * 获取用于展示广告 Product 图片的 View。
     */
    val productImageView: ImageView? =
        rootView.findViewById<View>(R.id.ads_product_img) as? ImageView

    /**
     * 获取用于展示 AdsProduct 标题的 View。
     */
    val titleView: TextView? = rootView.findViewById<View>(R.id.ads_product_title) as? TextView

    /**
     * Looked up but, unlike unitPriceView, not given to the layout; callers reach it only through
     * getSalePriceView.
     */
    private val salePriceView: TextView? =
        rootView.findViewById<View>(R.id.ads_product_sale_price) as? TextView

    /**
     * 获取用于展示 AdsProduct 评分用的 StarRating 视图。
     */
    private val ratingView: StarRating? =
        rootView.findViewById<View>(R.id.ads_product_rating) as? StarRating

    /**
     * 获取用于展示 AdsProduct 配送标识的视图。
     */
    private val deliverView: ImageView? =
        rootView.findViewById<View>(R.id.ads_product_deliver) as? ImageView

    /**
     * 获取用于展示 AdsProduct 免费信息的 View。
     */
    private val freeView: TextView? = rootView.findViewById<View>(R.id.ads_product_free) as? TextView

    /**
     * 获取 AdsProduct 折扣信息的 View。
     */
    val discountView: TextView? =
        rootView.findViewById<View>(R.id.ads_product_discount) as? TextView

    /**
     * 获取原始价格的 TextView。
     */
    val originalPriceView: TextView? =
        rootView.findViewById<View>(R.id.ads_product_original_price) as? TextView

    val unitPriceView: TextView? =
        rootView.findViewById<View>(R.id.ads_product_unit_price) as? TextView

    val discountTipView: TextView? =
        rootView.findViewById<View>(R.id.ads_immediate_discount_tip) as? TextView

    val contentView: View? =
        rootView.findViewById(R.id.ads_product_content)

    /**
     * Runs after the views above are resolved; OR-ing STRIKE_THRU_TEXT_FLAG into the current flags
     * keeps the existing paint flags. Nothing happens when the original price view is absent.
     */
    init {
        originalPriceView?.apply {
            val flags = this.paintFlags
            this.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or flags
        }
    }

    /**
     * Declared after init, so the layout is built only after the strike-through is applied; any of
     * the views passed may be null.
     */
    private val layout = AdsProductLayout.Builder()
        .setFreeView(freeView)
        .setDiscountView(discountView)
        .setPriceView(unitPriceView)
        .setTitleView(titleView)
        .setMainImageView(productImageView)
        .setRatingView(ratingView)
        .setRocketBadgeView(deliverView)
        .setDiscountTipView(discountTipView)
        .setCallToActionView(contentView)
        .setOriginalPriceView(originalPriceView)
        .build()

    private var product: AdsProduct? = null

    fun getLayout(): AdsProductLayout = layout

    /**
     * Returns the banner background view, not the constructor's rootView, and is null if that id
     * is missing.
     */
    fun getRootView() = bannerBackgroundView

    fun getDeliverView(): ImageView? = deliverView

    fun getFreeView(): TextView? = freeView

    fun getRatingView(): StarRating? = ratingView

    fun getSalePriceView(): TextView? = salePriceView

    /**
     * Stores the product and lets the layout bind it; null is forwarded unchanged.
     */
    fun setAdsProduct(product: AdsProduct?) {
        this.product = product
        layout.setAdsProduct(product)
    }
}
