/*
 * Exposes, as an invocable provider object, the serializer for the PrebidError InvalidArgument
 * singleton. Suppressed visibility checks let it reach kotlinx.serialization's internal
 * ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PrebidErrorInvalidArgumentSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.PrebidError.InvalidArgument> {
        // The serial name is the fully qualified name, and the empty array carries no annotations.
        return ObjectSerializer<ChartboostMediationError.PrebidError.InvalidArgument>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.InvalidArgument", ChartboostMediationError.PrebidError.InvalidArgument,
            emptyArray()
        )
    }
}
