/*
 * Supplies the serializer for the ActivityNotFound initialization error object, through a
 * no-argument function. The file-level suppression is needed to use the internal ObjectSerializer
 * class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.ActivityNotFound] object.
 */
internal object ActivityNotFoundSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.ActivityNotFound>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.ActivityNotFound> {
        // Nothing is cached, so every invoke() allocates a new serializer. It carries no fields or
        // annotations and always decodes to the one ActivityNotFound instance.
        return ObjectSerializer<ChartboostMediationError.InitializationError.ActivityNotFound>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.ActivityNotFound",
                ChartboostMediationError.InitializationError.ActivityNotFound, arrayOf())
    }
}
