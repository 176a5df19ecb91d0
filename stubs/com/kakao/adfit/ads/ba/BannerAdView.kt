// Stand-in for the Kakao AdFit SDK banner view (com.kakao.adfit.ads.ba.BannerAdView): loadAd shows a
// plain "AdFit" placeholder and reports onAdLoaded, or reports NO_AD when `noFill` is set.
package com.kakao.adfit.ads.ba

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.adFitPlaceholder

class BannerAdView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    var clientId: String? = null
    var adListener: AdListener? = null
    private var destroyed = false

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            if (destroyed) return@post
            when {
                clientId.isNullOrBlank() -> adListener?.onAdFailed(AdError.UNKNOWN_CLIENT_ID.errorCode)
                noFill -> adListener?.onAdFailed(AdError.NO_AD.errorCode)
                else -> {
                    removeAllViews()
                    addView(adFitPlaceholder(context) { adListener?.onAdClicked() })
                    adListener?.onAdLoaded()
                }
            }
        }
    }

    fun destroy() {
        destroyed = true
        adListener = null
        removeAllViews()
    }

    companion object {
        /** When true, every load answers with no fill. */
        @JvmStatic
        var noFill: Boolean = false
    }
}
