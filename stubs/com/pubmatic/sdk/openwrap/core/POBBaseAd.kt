// Stands in for the OpenWrap SDK ad base class, written from POBAppOpenAd.
package com.pubmatic.sdk.openwrap.core

import java.util.UUID

abstract class POBBaseAd {
    private val impressionId = UUID.randomUUID().toString()

    protected fun getImpressionId(): String = impressionId

    abstract fun addExtraInfo(key: String, value: Any)
    abstract fun destroy()
    abstract fun getAdRequest(): POBRequest?
    abstract fun getImpression(): POBImpression?
    abstract fun loadAd()
}
