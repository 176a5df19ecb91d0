// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Supplies, per invoke, an ObjectSerializer for the NotInitialized invalidate-error object;
 * nothing but the serial name describes it, and decoding gives back the single shared instance
 * rather than a copy.
 */
internal object InvalidateErrorNotInitializedSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.NotInitialized",
        ChartboostMediationError.InvalidateError.NotInitialized
    )
}
