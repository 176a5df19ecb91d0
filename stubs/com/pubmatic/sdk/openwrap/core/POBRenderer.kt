// Stands in for the OpenWrap SDK renderers, written from POBAppOpenAd: a rendered creative is a
// placeholder view naming the network (video or display alike).
package com.pubmatic.sdk.openwrap.core

import android.content.Context
import android.view.View
import com.pubmatic.sdk.common.POBAdFormat
import com.pubmatic.sdk.common.POBStandIn
import com.pubmatic.sdk.common.base.POBAdDescriptor
import com.pubmatic.sdk.common.ui.POBBannerRendering

object POBRenderer {
    private class PlaceholderRendering(private val context: Context) : POBBannerRendering {
        private var view: View? = null

        override fun renderAd(descriptor: POBAdDescriptor, onRendered: (View?) -> Unit) {
            view = POBStandIn.placeholder(context)
            onRendered(view)
        }

        override fun destroy() { view = null }
    }

    @JvmStatic
    fun videoRenderer(context: Context, descriptor: POBAdDescriptor, expirySeconds: Int, format: POBAdFormat): POBBannerRendering? =
        if (expirySeconds <= 0) null else PlaceholderRendering(context)

    @JvmStatic
    fun bannerRenderer(context: Context, type: String, refreshSeconds: Int, rendererId: Int): POBBannerRendering? =
        PlaceholderRendering(context)
}
