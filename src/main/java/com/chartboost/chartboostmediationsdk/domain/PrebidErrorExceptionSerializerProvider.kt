/*
 * Supplies a serializer for the PrebidError Exception singleton through a no-argument function
 * object. The suppressions allow calling kotlinx.serialization's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PrebidErrorExceptionSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.PrebidError.Exception> {
        // Each call builds a new instance, and decoding always yields this same object.
        return ObjectSerializer<ChartboostMediationError.PrebidError.Exception>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Exception", ChartboostMediationError.PrebidError.Exception,
            emptyArray()
        )
    }
}
