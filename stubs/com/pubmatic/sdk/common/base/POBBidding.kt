// Stands in for the OpenWrap SDK bidder contracts, written from POBAppOpenAd: a bidder requests
// bids and answers its listener on the main thread.
package com.pubmatic.sdk.common.base

import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.models.POBAdResponse

interface POBAdDescriptor {
    fun isVideo(): Boolean
}

interface POBBidding

interface POBBidderListener {
    fun onBidsFetched(bidder: POBBidding, response: POBAdResponse)
    fun onBidsFailed(bidder: POBBidding, error: POBError)
}

abstract class POBBaseBidder : POBBidding {
    private var listener: POBBidderListener? = null

    protected val bidderListener: POBBidderListener? get() = listener

    fun setBidderListener(listener: POBBidderListener?) { this.listener = listener }

    abstract fun requestBid()

    open fun destroy() { listener = null }
}
