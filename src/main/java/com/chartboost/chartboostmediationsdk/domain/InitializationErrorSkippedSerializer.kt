// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Returns a new ObjectSerializer for the Skipped initialization-error object on each invoke; the
 * object has no state to write, so only its serial name and identity matter when encoding and
 * decoding.
 */
internal object InitializationErrorSkippedSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Skipped",
        ChartboostMediationError.InitializationError.Skipped
    )
}
