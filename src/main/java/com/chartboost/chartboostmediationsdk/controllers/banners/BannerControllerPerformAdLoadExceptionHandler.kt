/*
 * Catches exceptions from an ad load coroutine and stores them in a shared reference as a failed
 * Result. The caller then reads one Result whether the load threw or returned.
 */
package com.chartboost.chartboostmediationsdk.controllers.banners

import com.chartboost.chartboostmediationsdk.domain.CachedAd
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Handle performAdLoad errors.
 *
 * @see [CoroutineExceptionHandler]
 */
class BannerControllerPerformAdLoadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val loadResult: Ref.ObjectRef<Result<CachedAd>>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Any value already stored is replaced, so the exception becomes the final outcome.
        loadResult.element = Result.failure(exception)
    }
}
