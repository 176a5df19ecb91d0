// Stands in for the OpenWrap SDK cache, written from POBAppOpenAd: profile info by profile ID
// (none is fetched here) and the bids received and rendered.
package com.pubmatic.sdk.common.cache

import org.json.JSONObject

class POBCacheManager {
    private val profiles = mutableMapOf<String, JSONObject>()
    val receivedBids = mutableListOf<JSONObject>()
    val renderedBids = mutableListOf<JSONObject>()

    fun getProfileInfo(profileId: String): JSONObject? = profiles[profileId]

    fun saveReceivedBid(bid: JSONObject) { receivedBids.add(bid) }

    fun saveRenderedBid(bid: JSONObject) { renderedBids.add(bid) }
}
