/*
 * Sets up one partner adapter and records on the given metric how long setup took and which
 * partner SDK and adapter versions were involved, returning that same duration.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.PartnerConfiguration

internal suspend fun setUpAdapterWithTiming(
    controller: PartnerController,
    partnerId: String,
    partnerConfigurationMap: Map<String, PartnerConfiguration>,
    metric: Metrics,
    context: Context
): Long {
    val start = System.currentTimeMillis()
    // Setup runs only when both the adapter and a configuration keyed by the adapter's own partner
    // id exist. Otherwise the metric still gets a near-zero duration and the version fields.
    controller.adapters[partnerId]?.let { partnerAdapter ->
        partnerConfigurationMap[partnerAdapter.configuration.partnerId]?.let { configuration ->
            metric.start = System.currentTimeMillis()
            controller.setUp(context, partnerAdapter, configuration, metric)
        }
    }
    val timeTaken = System.currentTimeMillis() - start
    metric.duration = timeTaken
    metric.partnerSdkVersion = PartnerController.adapterInfo[partnerId]?.partnerVersion ?: ""
    metric.partnerAdapterVersion =
        PartnerController.adapterInfo[partnerId]?.adapterVersion ?: ""
    return timeTaken
}
