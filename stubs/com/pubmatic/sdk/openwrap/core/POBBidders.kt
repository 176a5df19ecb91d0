// Stands in for the OpenWrap SDK bidders, written from POBAppOpenAd. There is no bidding server
// here: the bidding manager answers one placeholder bid (or no-fill when POBStandIn.noFill is set);
// the external bid handler answers the bid in the response it was given ({"seatbid":[{"bid":[...]}]}).
package com.pubmatic.sdk.openwrap.core

import android.content.Context
import com.pubmatic.sdk.common.POBAdFormat
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.POBStandIn
import com.pubmatic.sdk.common.base.POBBaseBidder
import com.pubmatic.sdk.common.models.POBAdResponse
import org.json.JSONObject

/** What the bidding manager bids for: the request and its profile. */
class POBOWPartnerManager(val context: Context, val request: POBRequest, val profileInfo: JSONObject?)

object POBOWPartnerHelper {
    @JvmStatic
    fun createPOBManager(context: Context, request: POBRequest, profileInfo: JSONObject?) =
        POBOWPartnerManager(context, request, profileInfo)
}

class POBBiddingManager(private val manager: POBOWPartnerManager) : POBBaseBidder() {
    override fun requestBid() {
        POBStandIn.post {
            val listener = bidderListener ?: return@post
            if (POBStandIn.noFill) {
                listener.onBidsFailed(this, POBError(POBError.NO_ADS_AVAILABLE, "No ads available"))
                return@post
            }
            val imp = manager.request.impressions.first()
            // The bid's price of 0.0 and its partner name are fixed here, where the real bidder
            // takes both from the bid response.
            val raw = JSONObject().put("impid", imp.impressionId).put("price", 0.0).put("pn", "pubmatic")
            listener.onBidsFetched(this, POBAdResponse(listOf(POBBid(imp.impressionId, 0.0, "pubmatic", 1, false, raw))))
        }
    }
}

class POBExtBidHandler(private val bidResponse: String) : POBBaseBidder() {
    override fun requestBid() {
        POBStandIn.post {
            val listener = bidderListener ?: return@post
            val bid = runCatching {
                JSONObject(bidResponse).getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0)
            }.getOrNull()
            if (bid == null) {
                listener.onBidsFailed(this, POBError(1007, "Invalid Bid Response."))
            } else {
                val video = bid.optJSONObject("ext")?.optString("crtype") == "video"
                listener.onBidsFetched(this, POBAdResponse(listOf(
                    POBBid(bid.optString("impid"), bid.optDouble("price", 0.0), "pubmatic", if (bid.has("adm")) 1 else 0, video, bid))))
            }
        }
    }
}

object POBAdsHelper {
    @JvmStatic
    fun validate(context: Context?, publisherId: String?, adUnitId: String?): Boolean =
        context != null && !publisherId.isNullOrEmpty() && !adUnitId.isNullOrEmpty()

    @JvmStatic
    fun getImpression(request: POBRequest?): POBImpression? = request?.impressions?.firstOrNull()

    @JvmStatic
    fun updateAppInstallStatusSignals(context: Context, impression: POBImpression) {
        impression.signals["app_installed_ms"] = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        }.getOrDefault(0L)
    }

    @JvmStatic
    fun updateResponseUsingAdFormatType(response: POBAdResponse, format: POBAdFormat): POBAdResponse = response

    /** How many impressions each format has recorded this session. */
    val impressionDepth = mutableMapOf<POBAdFormat, Int>()

    @JvmStatic
    fun recordImpressionDepth(context: Context, format: POBAdFormat) {
        impressionDepth[format] = (impressionDepth[format] ?: 0) + 1
    }
}
