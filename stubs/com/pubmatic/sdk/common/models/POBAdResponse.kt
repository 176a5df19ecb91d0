// Stands in for the OpenWrap SDK ad response, written from POBAppOpenAd.
package com.pubmatic.sdk.common.models

import com.pubmatic.sdk.openwrap.core.POBBid

class POBAdResponse(val bids: List<POBBid>, val nbrCode: Int? = null) {
    val winningBid: POBBid? get() = bids.maxByOrNull { it.getPrice() }
}
