/*
 * Exposes the adapter's invalidate call as an internal suspend extension for one partner ad.
 */
package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter

internal suspend fun PartnerAdapter.invalidatePartnerAd(partnerAd: PartnerAd) {
    invalidate(partnerAd)
}
