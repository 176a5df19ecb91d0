/*
 * Forwards the full consent map and the set of changed keys to one partner adapter, logging any
 * Exception instead of rethrowing it.
 */
package com.chartboost.chartboostmediationsdk.controllers

import android.content.Context

import com.chartboost.chartboostmediationsdk.domain.PartnerAdapter
import com.chartboost.chartboostmediationsdk.utils.LogController

internal fun sendConsentChange(adapter: PartnerAdapter, appContext: Context, fullConsents: Map<String, String>, modifiedKeys: Set<String>) {
    try {
        adapter.setConsents(appContext, fullConsents, modifiedKeys)
    } catch (e: Exception) {
        // The call still returns normally after an adapter failure, so the error stays with this
        // adapter.
        LogController.e("Failed to send consent change to adapter ${adapter.configuration.partnerDisplayName} due to $e.")
    }
}
