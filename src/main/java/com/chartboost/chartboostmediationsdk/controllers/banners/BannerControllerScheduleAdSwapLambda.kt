package com.chartboost.chartboostmediationsdk.controllers.banners

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Schedule an ad swap.
 *
 * @param timeToRefreshMillis The amount of time, in milliseconds, to wait before refreshing the view.
 */
private suspend fun scheduleAdSwapDelay(timeToRefreshMillis: Ref.LongRef) {
    // The ref's value is read once, at the start of the wait.
    delay(timeToRefreshMillis.element)
}
