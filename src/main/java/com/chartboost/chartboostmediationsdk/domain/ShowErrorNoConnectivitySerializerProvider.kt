/*
 * Builds the serializer for the NoConnectivity show error singleton on every invocation. It relies
 * on the file-level suppression to reference ObjectSerializer, which the library keeps non-public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This object provides the serializer for [ChartboostMediationError.ShowError.NoConnectivity].
 */
object ShowErrorNoConnectivitySerializerProvider : () -> KSerializer<ChartboostMediationError.ShowError.NoConnectivity> {
    override fun invoke(): KSerializer<ChartboostMediationError.ShowError.NoConnectivity> {
        // Writes an empty structure under this serial name; the name matches the NoConnectivity
        // entry in ShowErrorSerializerProvider.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.NoConnectivity",
            ChartboostMediationError.ShowError.NoConnectivity
        )
    }
}
