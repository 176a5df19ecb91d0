// Stands in for the OpenWrap SDK request models (request, impression, banner, video), written
// from POBAppOpenAd.
package com.pubmatic.sdk.openwrap.core

import com.pubmatic.sdk.common.POBAdFormat
import com.pubmatic.sdk.common.POBAdSize

class POBBanner(val adSize: POBAdSize)

class POBVideo(val placement: Placement, val plcmt: Plcmt, val linearity: Linearity, val adSize: POBAdSize) {
    enum class Placement { IN_BANNER, INTERSTITIAL }
    enum class Plcmt { INSTREAM, ACCOMPANYING, INTERSTITIAL, NO_CONTENT }
    enum class Linearity { LINEAR, NON_LINEAR }
}

class POBImpression(val impressionId: String, val adUnitId: String) {
    var interstitial = false; private set
    var appOpenAd = false; private set
    var adPosition: POBRequest.AdPosition = POBRequest.AdPosition.UNKNOWN; private set
    var ctaOverlayEnabled = false; private set
    var video: POBVideo? = null; private set
    var banner: POBBanner? = null; private set
    val signals = mutableMapOf<String, Any>()

    fun setInterstitial(value: Boolean) { interstitial = value }
    fun setAppOpenAd(value: Boolean) { appOpenAd = value }
    fun setAdPosition(value: POBRequest.AdPosition) { adPosition = value }
    fun setCtaOverlayEnabled(value: Boolean) { ctaOverlayEnabled = value }
    fun setVideo(value: POBVideo?) { video = value }
    fun setBanner(value: POBBanner?) { banner = value }
}

class POBRequest private constructor(
    val publisherId: String,
    val profileId: Int,
    val adFormat: POBAdFormat,
    val impressions: List<POBImpression>,
) {
    enum class AdPosition { UNKNOWN, ABOVE_THE_FOLD, BELOW_THE_FOLD, HEADER, FOOTER, SIDEBAR, FULL_SCREEN }

    companion object {
        @JvmStatic
        fun createInstance(publisherId: String, profileId: Int, adFormat: POBAdFormat, vararg impressions: POBImpression): POBRequest? =
            if (publisherId.isEmpty() || impressions.isEmpty()) null else POBRequest(publisherId, profileId, adFormat, impressions.toList())
    }
}
