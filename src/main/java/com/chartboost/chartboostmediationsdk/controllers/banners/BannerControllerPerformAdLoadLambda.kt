package com.chartboost.chartboostmediationsdk.controllers.banners

import android.content.Context
import com.chartboost.chartboostmediationsdk.controllers.AdController
import com.chartboost.chartboostmediationsdk.domain.AdLoadParams
import com.chartboost.chartboostmediationsdk.domain.AppConfigStorage
import com.chartboost.chartboostmediationsdk.domain.CachedAd
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError
import com.chartboost.chartboostmediationsdk.domain.Metrics
import kotlin.jvm.internal.Ref

/**
 * Perform an ad load.
 *
 * @param loadResult Receives the result of the ad load from [AdController.load].
 * @param adController The ad controller to load with, or null if Chartboost Mediation is not initialized.
 * @param context The context to load the ad from.
 * @param adLoadParams The ad load params to load an ad with.
 * @param roundTripLatencyMetrics The metrics collected during the load.
 */
private suspend fun performAdLoadResult(
    loadResult: Ref.ObjectRef<Result<CachedAd>>,
    adController: AdController?,
    context: Context,
    adLoadParams: AdLoadParams,
    roundTripLatencyMetrics: Set<Metrics>,
) {
    // The result goes through the shared ref so the exception handler can overwrite it. Disabled
    // takes precedence over not initialized when the config turns the SDK off.
    loadResult.element = if (adController == null) {
        val error = if (AppConfigStorage.shouldDisableSdk) {
            LoadError.Disabled
        } else {
            LoadError.ChartboostMediationNotInitialized
        }
        Result.failure(ChartboostMediationAdException(error))
    } else {
        adController.load(context, adLoadParams, roundTripLatencyMetrics)
    }
}
