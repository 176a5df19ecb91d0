/*
 * Hands out a serializer for the PrebidError Uninitialized singleton through a no-argument
 * function object. The suppressions enable the internal ObjectSerializer constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PrebidErrorUninitializedSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.PrebidError.Uninitialized> {
        // Because the target is an object, decoding returns this instance rather than constructing
        // a new one.
        return ObjectSerializer<ChartboostMediationError.PrebidError.Uninitialized>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Uninitialized", ChartboostMediationError.PrebidError.Uninitialized,
            emptyArray()
        )
    }
}
