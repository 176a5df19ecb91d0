/*
 * Provides the serializer for the InternalError initialization error singleton as a no-argument
 * function. The suppressed visibility checks permit constructing the internal ObjectSerializer
 * here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.InternalError] object.
 */
internal object InternalErrorSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.InternalError>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.InternalError> {
        // Each invoke() returns a new serializer. It writes InternalError as an empty object under
        // its qualified serial name and reads any matching input back as the single shared
        // instance.
        return ObjectSerializer<ChartboostMediationError.InitializationError.InternalError>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InternalError",
                ChartboostMediationError.InitializationError.InternalError, arrayOf())
    }
}
