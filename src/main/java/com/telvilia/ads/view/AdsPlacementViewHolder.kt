/*
 * Looks up a placement's close, positive, logo, opt-out, content and ad views in a root view and
 * hands most of them to an AdsPlacementLayout. Page data and the click listener are then forwarded
 * to that layout.
 */
package com.telvilia.ads.view

import android.view.View
import android.widget.ImageView
import com.telvilia.ads.R
import com.telvilia.ads.config.IProductContainer
import com.telvilia.ads.config.OnAdsClickListener
import com.telvilia.ads.custom.AdsPlacementLayout
import com.telvilia.ads.dto.AdsProductPage

/**
 * Every lookup is nullable, so a missing id or, for the casted ones, a view of the wrong type
 * leaves that property null instead of throwing. The layout is built once, after all lookups,
 * because property initializers run in declaration order.
 */
class AdsPlacementViewHolder(private val rootView: View) {

    /**
     * 获取隐私协议的相关 View。
     */
    val optOutView: ImageView? =
        rootView.findViewById<View>(R.id.ads_placement_opt_out) as? ImageView

    /**
     * 获取关闭当前 View 的相关 View。
     */
    val closeView: View? = rootView.findViewById(R.id.ads_placement_close)

    /**
     * 获取正向操作的相关 View。
     */
    val positiveView: View? = rootView.findViewById(R.id.ads_placement_positive)

    /**
     * 获取用于装载 Logo 的 ImageView。
     */
    val logoView: ImageView? = rootView.findViewById<View>(R.id.ads_placement_logo) as? ImageView

    /**
     * 获取用于装载产品信息的 IProductContainer。
     */
    val productContainer: IProductContainer? =
        rootView.findViewById<View>(R.id.ads_placement_content) as? IProductContainer

    /**
     * 获取默认的广告外层的 View。
     */
    val adView: View? = rootView.findViewById(R.id.ads_placement_ad)

    /**
     * 通过 AdsPlacementLayout 统一管理相关 View 与业务之间的绑定。
     */
    private val layout = AdsPlacementLayout.Builder()
        .setCloseView(closeView)
        .setLogoView(logoView)
        .setPositiveView(positiveView)
        .setAdsInfoView(optOutView)
        .setCallToActionView(productContainer as? View)
        .setProductsGroup(productContainer?.getProductsGroup())
        .build()

    private var adsProductPage: AdsProductPage? = null

    private var clickListener: OnAdsClickListener? = null

    /**
     * 获取 PlacementViewHolder 根布局视图。
     */
    fun getRootView(): View = rootView

    /**
     * 设置广告产品页数据。
     */
    internal fun setAdsProductPage(adsProductPage: AdsProductPage?) {
        // The page is stored here as well as passed on; a null page is forwarded unchanged.
        this.adsProductPage = adsProductPage
        layout.setAdsProductPage(adsProductPage)
    }

    /**
     * 设置统一的点击监听回调。
     */
    fun setOnAdsClickListener(listener: OnAdsClickListener?) {
        // Setting a listener also replaces the one in the layout; null is forwarded as is.
        clickListener = listener
        layout.setOnAdsClickListener(listener)
    }

    companion object
}
