/*
 * Produces the serializer for the Exception initialization error object on demand. The file-wide
 * suppression grants access to kotlinx.serialization's internal ObjectSerializer type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.Exception] object.
 */
internal object ExceptionSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.Exception>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.Exception> {
        // The object has no fields to write, so encoding emits an empty structure. Decoding
        // returns the existing Exception singleton; each call constructs a new serializer.
        return ObjectSerializer<ChartboostMediationError.InitializationError.Exception>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Exception",
                ChartboostMediationError.InitializationError.Exception, arrayOf())
    }
}
