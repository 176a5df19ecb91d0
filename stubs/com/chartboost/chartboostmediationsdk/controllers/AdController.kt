// Stands in for the Chartboost Mediation SDK ad controller, written from the banner load jobs: a
// load asks the partner controller's first adapter for an ad and caches the answer.
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.AdLoadParams
import com.chartboost.chartboostmediationsdk.domain.Bids
import com.chartboost.chartboostmediationsdk.domain.CachedAd
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerAdLoadRequest
import java.util.UUID

/**
 * Unlike the SDK, no auction is held and the metrics set is ignored. With no adapters the load
 * fails as WaterfallExhaustedNoFill, and the bid's ID is a fresh random UUID.
 */
class AdController(private val partnerController: PartnerController) {
    suspend fun load(context: Context, params: AdLoadParams, metrics: Set<Metrics>): Result<CachedAd> {
        val adapter = partnerController.adapters.values.firstOrNull()
            ?: return Result.failure(ChartboostMediationAdException(ChartboostMediationError.LoadError.WaterfallExhaustedNoFill))
        val request = PartnerAdLoadRequest(
            partnerId = adapter.configuration.partnerId,
            mediationPlacement = params.placement,
            partnerPlacement = params.placement,
            format = params.format,
            bannerSize = params.bannerSize,
            identifier = params.loadId,
            adInteractionListener = params.adInteractionListener,
        )
        return adapter.load(context, request, partnerController.createPartnerAdListener(params.adInteractionListener, null))
            .map { CachedAd(params.loadId, Bids(UUID.randomUUID().toString(), params.loadId), it) }
    }
}
