/*
 * Serializable tracking request body carrying only the auction ID under the key auction_id.
 */
package com.chartboost.chartboostmediationsdk.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimpleTrackingRequestBody(
    @SerialName("auction_id")
    val auctionId: String,
)
