/*
 * Creates the serializer for the NetworkingError initialization error object through a Function0.
 * The suppression gives the code access to kotlinx.serialization's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.NetworkingError] object.
 */
internal object NetworkingErrorSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.NetworkingError>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.NetworkingError> {
        // The fully qualified serial name keeps this standalone form in step with the
        // NetworkingError entry of the sealed InitializationError serializer. Decoding yields the
        // shared singleton.
        return ObjectSerializer<ChartboostMediationError.InitializationError.NetworkingError>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.NetworkingError",
                ChartboostMediationError.InitializationError.NetworkingError, arrayOf())
    }
}
