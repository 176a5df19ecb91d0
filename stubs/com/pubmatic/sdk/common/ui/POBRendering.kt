// Stands in for the OpenWrap SDK rendering contracts, written from POBAppOpenAd.
package com.pubmatic.sdk.common.ui

import com.pubmatic.sdk.common.POBDataType.POBVideoAdEventType
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.base.POBAdDescriptor

interface POBFullScreenRendererListener {
    fun onAdRender(adDescriptor: POBAdDescriptor)
    fun onAdUnload()
    fun onAdInteractionStarted()
    fun onAdRenderingFailed(error: POBError)
    fun onAdImpression()
    fun onAdClicked()
    fun onLeavingApplication()
    fun onAdInteractionStopped()
    fun onRenderProcessGone()
    fun onAdExpired()
}

fun interface POBVideoAdEventListener {
    fun onVideoAdEvent(event: POBVideoAdEventType)
}

/** A renderer of one ad creative into a view. */
interface POBBannerRendering {
    fun renderAd(descriptor: POBAdDescriptor, onRendered: (android.view.View?) -> Unit)
    fun destroy()
}

interface POBInterstitialRendering {
    fun setAdRendererListener(listener: POBFullScreenRendererListener?)
    fun setVideoAdEventListener(listener: POBVideoAdEventListener?)
    fun renderAd(descriptor: POBAdDescriptor)
    fun show(orientation: Int)
    fun destroy()
}
