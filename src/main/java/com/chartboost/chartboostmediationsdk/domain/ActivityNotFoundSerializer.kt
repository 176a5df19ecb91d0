/*
 * Builds a kotlinx.serialization serializer for the ActivityNotFound singleton on demand; the
 * suppression lets the code use ObjectSerializer, which the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Supplies the serializer for the ActivityNotFound object.
internal object ActivityNotFoundSerializer : () -> KSerializer<Any> {
    /**
     * Each call makes a new serializer that encodes an empty structure and decodes back to this
     * same instance.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.ActivityNotFound",
            ChartboostMediationError.LoadError.ActivityNotFound,
            emptyArray<Annotation>(),
        )
}
