/*
 * Shows an already loaded partner ad through the adapter registered for its partner, bounded by
 * the configured show timeout. It then publishes a single SHOW metric two ways: to the caller
 * through the shared ObjectRef, and to MetricsManager along with the ad's event trackers.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.app.Activity
import com.chartboost.chartboostmediationsdk.domain.AppConfigStorage
import com.chartboost.chartboostmediationsdk.domain.Metrics
import com.chartboost.chartboostmediationsdk.domain.MetricsManager
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.ServerEventTracker
import com.chartboost.chartboostmediationsdk.domain.TrackingEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun partnerShowJob(
    partnerAd: PartnerAd,
    controller: PartnerController,
    internalAdShowResult: Ref.ObjectRef<PartnerController.PartnerShowResult>,
    loadIdentifier: String,
    adEventTrackers: Map<TrackingEvent, List<ServerEventTracker>>,
    auctionIdentifier: String,
    activity: Activity
) {
    val metricsSet = mutableSetOf<Metrics>()

    val metric = Metrics(partnerAd.request.partnerId, TrackingEvent.SHOW)
    metricsSet.add(metric)

    val adapter = controller.adapters[partnerAd.request.partnerId]
    // With no adapter for the partner, no show is attempted, but the metric is still stored and
    // posted, with no auction id or timing set.
    if (adapter != null) {
        metric.auctionId = auctionIdentifier
        // The config value is in seconds and withTimeoutOrNull takes milliseconds, so a setting of
        // 5 becomes 5000 ms.
        val timeout = AppConfigStorage.showTimeoutSeconds.toLong() * 1000L
        withTimeoutOrNull(timeout) {
            showWithTiming(metric, controller, adapter, activity, partnerAd)
        }
    }
    internalAdShowResult.element = PartnerController.PartnerShowResult(partnerAd, metricsSet)

    MetricsManager.postMetricsData(
        metrics = metricsSet,
        loadId = loadIdentifier,
        adEventTrackers = adEventTrackers,
    )
}
