// Stand-in for the Coupang Ads SDK helpers (com.telvilia.ads.tools): impression and click tracking
// (a click opens the product's page), price formatting and image loading.
package com.telvilia.ads.tools

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.telvilia.ads.dto.AdsProduct
import java.text.NumberFormat
import java.util.Locale

enum class TreeForeachCommand { Continue, SkipChildren, Terminate }

internal val impressions = mutableSetOf<AdsProduct>()

fun trackImpression(product: AdsProduct) {
    impressions.add(product)
}

fun trackClick(product: AdsProduct, context: Context) {
    val url = product.landingUrl ?: return
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Long?.localize(context: Context): String? {
    if (this == null) return null
    return NumberFormat.getNumberInstance(Locale.KOREA).format(this) + "원"
}

fun RequestManager.loadImage(path: String, view: ImageView): RequestBuilder<Drawable> = load(path)
