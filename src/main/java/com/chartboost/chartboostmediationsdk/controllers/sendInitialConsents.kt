/*
 * Delivers the starting consent map to one partner adapter, logging any Exception instead of
 * letting it reach the caller.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context

import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter
import com.chartboost.chartboostmediationsdk.utils.LogController

internal fun sendInitialConsents(adapter: PartnerAdapter, appContext: Context, initialConsents: Map<String, String>) {
    try {
        // Every key of the map is passed as modified, so the adapter is told to apply all of the
        // entries.
        adapter.setConsents(appContext, initialConsents, initialConsents.keys)
    } catch (e: Exception) {
        LogController.e("Failed to send initial consents to adapter ${adapter.configuration.partnerDisplayName} due to $e.")
    }
}
