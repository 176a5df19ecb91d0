// Stands in for OpenWrap SDK common types (ad formats, ad states, video events, instance
// provider), written from POBAppOpenAd.
package com.pubmatic.sdk.common

import android.content.Context
import com.pubmatic.sdk.common.cache.POBCacheManager

enum class POBAdFormat { BANNER, INTERSTITIAL, REWARDED, NATIVE, APP_OPEN_AD }

object POBDataType {
    enum class POBAdState { DEFAULT, LOADING, LOAD_DEFERRED, AD_SERVER_READY, READY, SHOWING, SHOWN, EXPIRED }

    enum class POBVideoAdEventType { START, FIRST_QUARTILE, MID_POINT, THIRD_QUARTILE, COMPLETE, SKIP, CLOSE }
}

object POBInstanceProvider {
    private var cacheManager: POBCacheManager? = null

    @JvmStatic
    @Synchronized
    fun getCacheManager(context: Context): POBCacheManager =
        cacheManager ?: POBCacheManager().also { cacheManager = it }
}
