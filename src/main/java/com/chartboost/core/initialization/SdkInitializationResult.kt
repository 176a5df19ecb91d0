/*
 * Carries the start, end, duration and optional exception of an SDK initialization, passing each
 * value unchanged to the shared ChartboostCoreResult base.
 */
package com.chartboost.core.initialization

import com.chartboost.core.ChartboostCoreResult
import com.chartboost.core.error.ChartboostCoreException

/**
 * Duration is taken as given by the caller; it is not computed here from start and end.
 */
public class SdkInitializationResult(
    override val start: Long,
    override val end: Long,
    override val duration: Long,
    override val exception: ChartboostCoreException?,
) : ChartboostCoreResult(
    start = start,
    end = end,
    duration = duration,
    exception = exception,
)
