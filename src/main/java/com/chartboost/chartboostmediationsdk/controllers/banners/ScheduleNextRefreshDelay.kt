package com.chartboost.chartboostmediationsdk.controllers.banners

import kotlinx.coroutines.delay

/**
 * Suspends execution until the next banner refresh should be performed.
 * @param timeToRefreshMillis Time to wait before the next refresh, in millis.
 */
internal suspend fun scheduleNextRefreshDelay(timeToRefreshMillis: Long) = delay(timeToRefreshMillis)
