/*
 * Returns a serializer for the AdapterNotFound initialization error object when invoked. The
 * suppressed visibility checks let this file construct kotlinx.serialization's internal
 * ObjectSerializer directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.AdapterNotFound] object.
 */
internal object AdapterNotFoundSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.AdapterNotFound>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.AdapterNotFound> {
        // The empty annotation array leaves the descriptor bare. Decoding ignores contents and
        // yields the existing AdapterNotFound singleton rather than a new object.
        return ObjectSerializer<ChartboostMediationError.InitializationError.AdapterNotFound>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.AdapterNotFound",
                ChartboostMediationError.InitializationError.AdapterNotFound, arrayOf())
    }
}
