/*
 * Provides the serializer for the ShowError AdapterNotFound singleton when invoked. The suppressed
 * visibility errors let it build kotlinx.serialization's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ShowErrorAdapterNotFoundSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.ShowError.AdapterNotFound> {
        // This serial name differs from PrebidError's AdapterNotFound only in the nested class
        // path, which keeps the two distinct.
        return ObjectSerializer<ChartboostMediationError.ShowError.AdapterNotFound>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdapterNotFound", ChartboostMediationError.ShowError.AdapterNotFound,
            emptyArray()
        )
    }
}
