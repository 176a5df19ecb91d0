// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates, per call, an ObjectSerializer for the Timeout initialization-error singleton, keyed by
 * its fully qualified serial name; decoding never builds a new value but returns that existing
 * object.
 */
internal object InitializationErrorTimeoutSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Timeout",
        ChartboostMediationError.InitializationError.Timeout
    )
}
