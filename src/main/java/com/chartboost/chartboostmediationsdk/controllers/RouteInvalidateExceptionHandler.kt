/*
 * A coroutine exception handler tied to one partner ad. When an uncaught exception reaches it, it
 * logs an invalidation failure with the partner ID, mediation placement and exception message, and
 * does not rethrow.
 */
package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.utils.LogController

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies the context key.
 */
class RouteInvalidateExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val partnerAd: PartnerAd
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogController.e(
            "Invalidation failed for ${partnerAd.request.partnerId} and Chartboost Mediation" +
                    "placement ${partnerAd.request.mediationPlacement}. Error: ${exception.message}."
        )
    }
}
