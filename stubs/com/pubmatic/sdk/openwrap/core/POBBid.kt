// Stands in for the OpenWrap SDK bid, written from POBAppOpenAd: the winning bid of a response
// and what the renderer needs (video or display, expiry).
package com.pubmatic.sdk.openwrap.core

import com.pubmatic.sdk.common.base.POBAdDescriptor
import org.json.JSONObject

class POBBid(
    private val impressionId: String,
    private val price: Double,
    private val partnerName: String,
    private val status: Int,
    private val video: Boolean,
    val rawBid: JSONObject?,
    private val expiresAt: Long = System.currentTimeMillis() + 30 * 60 * 1000L,
) : POBAdDescriptor {
    private var won = false

    fun getImpressionId(): String = impressionId
    fun getPrice(): Double = price
    fun getPartnerName(): String = partnerName
    /** 1 for a bid with an ad, 0 for none. */
    fun getStatus(): Int = status
    fun setHasWon(value: Boolean) { won = value }
    fun hasWon(): Boolean = won
    override fun isVideo(): Boolean = video

    /** Seconds until the bid expires. */
    val remainingExpirationTime: Int
        get() = ((expiresAt - System.currentTimeMillis()) / 1000).toInt().coerceAtLeast(0)
}
