/*
 * Logs any exception thrown while adapters are set up and records a generic initialization error
 * in the shared ref, which the caller reads after setup to tell whether it failed.
 */
package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import com.chartboost.chartboostmediationsdk.utils.LogController
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler

class PartnerControllerSetUpExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val setUpError: Ref.ObjectRef<ChartboostMediationError?>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogController.e("Failed to set up adapters: $exception")
        // Only this fixed error is stored; the exception's details survive only in the log.
        setUpError.element = ChartboostMediationError.InitializationError.Exception
    }
}
