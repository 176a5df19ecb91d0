/*
 * Gives, as an invocable object, the serializer for the PrebidError UnsupportedOsVersion
 * singleton. The suppressions let it call kotlinx.serialization's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PrebidErrorUnsupportedOsVersionSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.PrebidError.UnsupportedOsVersion> {
        // This name matches the UnsupportedOsVersion entry in the PrebidError sealed serializer,
        // so both encode the same name.
        return ObjectSerializer<ChartboostMediationError.PrebidError.UnsupportedOsVersion>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.UnsupportedOsVersion", ChartboostMediationError.PrebidError.UnsupportedOsVersion,
            emptyArray()
        )
    }
}
