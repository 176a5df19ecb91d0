/*
 * Returns a serializer for the ShowError ActivityNotFound singleton each time the provider is
 * invoked. Suppressed visibility checks let it construct the internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ShowErrorActivityNotFoundSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.ShowError.ActivityNotFound> {
        // Each call creates a fresh serializer, and decoding yields this same object.
        return ObjectSerializer<ChartboostMediationError.ShowError.ActivityNotFound>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.ActivityNotFound", ChartboostMediationError.ShowError.ActivityNotFound,
            emptyArray()
        )
    }
}
