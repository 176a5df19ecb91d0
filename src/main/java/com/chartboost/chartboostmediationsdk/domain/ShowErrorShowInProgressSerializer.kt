/*
 * Creates a kotlinx.serialization serializer for the ShowInProgress show error, suppressing
 * visibility checks file-wide so the internal ObjectSerializer class can be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the serializer for the [ChartboostMediationError.ShowError.ShowInProgress] object.
 */
internal object ShowErrorShowInProgressSerializer : () -> KSerializer<Any> {
    /**
     * The result is typed as KSerializer of Any, so callers cast it; decoding always returns the
     * ShowInProgress singleton.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.ShowInProgress",
            ChartboostMediationError.ShowError.ShowInProgress,
            emptyArray()
        )
}
