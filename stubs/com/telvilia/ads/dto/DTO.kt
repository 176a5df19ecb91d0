// Stand-in for the Coupang Ads SDK data objects (com.telvilia.ads.dto): the answer of an ad
// request, its page of products and one product.
package com.telvilia.ads.dto

data class AdsProduct(
    val title: String?,
    val price: Long?,
    val orgPrice: Long?,
    val imageMainPath: String?,
    val landingUrl: String?,
    val ratingCount: Int?,
    val ratingAverage: Float?,
    val isRocket: Boolean = false,
    val isFreeShipping: Boolean = false
)

data class AdsProductPage(val products: List<AdsProduct>)

data class DTO(val widgetId: String, val page: AdsProductPage) {
    val products: List<AdsProduct> get() = page.products
}
