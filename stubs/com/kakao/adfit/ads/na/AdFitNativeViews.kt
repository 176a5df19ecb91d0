// Stand-in for the Kakao AdFit SDK native views (com.kakao.adfit.ads.na): the native ad container
// and its media view, plain layouts the app's binding inflates.
package com.kakao.adfit.ads.na

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdFitNativeAdView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet)

class AdFitMediaView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet)
