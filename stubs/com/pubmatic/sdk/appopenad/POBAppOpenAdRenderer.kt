// Stands in for the OpenWrap app-open renderer, written from POBAppOpenAd: it renders the winning
// bid through the renderer the builder gives and shows it over the app's screen in front at the
// show (as the SDK opens its own screen over it); a tap reports a click and closes it.
package com.pubmatic.sdk.appopenad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.pubmatic.sdk.common.POBDataType.POBVideoAdEventType
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.base.POBAdDescriptor
import com.pubmatic.sdk.common.ui.POBBannerRendering
import com.pubmatic.sdk.common.ui.POBFullScreenRendererListener
import com.pubmatic.sdk.common.ui.POBInterstitialRendering
import com.pubmatic.sdk.common.ui.POBVideoAdEventListener
import standin.ads.StandIn

class POBAppOpenAdRenderer(private val context: Context, private val builder: RendererBuilder) : POBInterstitialRendering {
    interface RendererBuilder {
        fun build(descriptor: POBAdDescriptor, rendererId: Int): POBBannerRendering?
    }

    private var listener: POBFullScreenRendererListener? = null
    private var videoListener: POBVideoAdEventListener? = null
    private var rendering: POBBannerRendering? = null
    private var descriptor: POBAdDescriptor? = null
    private var view: View? = null

    override fun setAdRendererListener(listener: POBFullScreenRendererListener?) { this.listener = listener }

    override fun setVideoAdEventListener(listener: POBVideoAdEventListener?) { videoListener = listener }

    override fun renderAd(descriptor: POBAdDescriptor) {
        StandIn.followFront(context)
        val r = builder.build(descriptor, hashCode())
        if (r == null) {
            listener?.onAdRenderingFailed(POBError(POBError.RENDER_ERROR, "No renderer for the ad"))
            return
        }
        rendering = r
        this.descriptor = descriptor
        r.renderAd(descriptor) { v ->
            view = v
            if (v == null) listener?.onAdRenderingFailed(POBError(POBError.RENDER_ERROR, "Rendering failed"))
            else listener?.onAdRender(descriptor)
        }
    }

    override fun show(orientation: Int) {
        val v = view
        val activity = StandIn.front(v?.context ?: context)
        if (v == null || activity == null) {
            listener?.onAdRenderingFailed(POBError(POBError.AD_NOT_READY, "No activity to show the ad in"))
            return
        }
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        v.setOnClickListener {
            listener?.onAdClicked()
            root.removeView(v)
            if (descriptor?.isVideo() == true) videoListener?.onVideoAdEvent(POBVideoAdEventType.COMPLETE)
            listener?.onAdInteractionStopped()
        }
        root.addView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listener?.onAdInteractionStarted()
        listener?.onAdImpression()
    }

    override fun destroy() {
        rendering?.destroy()
        rendering = null
        (view?.parent as? ViewGroup)?.removeView(view)
        view = null
    }
}
