/*
 * Acts as the coroutine exception handler for the next-ad fetch. Any exception clears the
 * controller's fetch job, so a later loadBanner passes its fetchAdJob check.
 */
package com.chartboost.chartboostmediationsdk.controllers.banners

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.utils.LogController
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Handle getNextAd errors.
 *
 * @see [CoroutineExceptionHandler]
 */
class BannerControllerNextAdExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val controller: BannerController,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Without this, loadBanner would keep returning LoadInProgress after a failed fetch.
        controller.fetchAdJob = null
        // The warning is only logged while a publisher load is marked as in progress.
        if (controller.isPublisherTriggeredLoad) {
            LogController.w(ChartboostMediationError.LoadError.LoadInProgress.message)
        }
    }
}
