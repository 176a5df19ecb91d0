// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Hands out a new ObjectSerializer for the AdapterNotFound invalidate-error object per call; the
 * object carries no fields, so encoding writes an empty structure and decoding yields the same
 * instance.
 */
internal object InvalidateErrorAdapterNotFoundSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.AdapterNotFound",
        ChartboostMediationError.InvalidateError.AdapterNotFound
    )
}
