/*
 * Pairs a placement ID with its impression-level revenue data as JSON.
 */
package com.chartboost.chartboostmediationsdk

import org.json.JSONObject

public data class ChartboostMediationImpressionData (
    val placementId: String,
    val ilrdInfo: JSONObject,
)
