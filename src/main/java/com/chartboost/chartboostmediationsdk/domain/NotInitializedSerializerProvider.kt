/*
 * Produces the serializer for the NotInitialized show error singleton as a zero-argument function.
 * ObjectSerializer is not public library API, hence the suppressed visibility errors at file
 * level.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This object provides the serializer for [ChartboostMediationError.ShowError.NotInitialized].
 */
object NotInitializedSerializerProvider : () -> KSerializer<ChartboostMediationError.ShowError.NotInitialized> {
    override fun invoke(): KSerializer<ChartboostMediationError.ShowError.NotInitialized> {
        // Reading the encoded form returns the NotInitialized instance itself, and writing emits
        // an empty structure under the serial name.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.NotInitialized",
            ChartboostMediationError.ShowError.NotInitialized
        )
    }
}
