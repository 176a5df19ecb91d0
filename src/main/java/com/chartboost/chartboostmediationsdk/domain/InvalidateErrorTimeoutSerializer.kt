// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Returns a new ObjectSerializer for the Timeout invalidate-error object on each call; with no
 * fields to write, encoding emits an empty structure and decoding returns that singleton.
 */
internal object InvalidateErrorTimeoutSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.Timeout",
        ChartboostMediationError.InvalidateError.Timeout
    )
}
