/*
 * Builds a kotlinx.serialization serializer for the AdapterNotFound singleton on demand; the
 * suppression lets the code use ObjectSerializer, which the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Supplies the serializer for the AdapterNotFound object.
internal object AdapterNotFoundSerializer : () -> KSerializer<Any> {
    /**
     * Each call makes a new serializer that encodes an empty structure and decodes back to this
     * same instance.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.AdapterNotFound",
            ChartboostMediationError.LoadError.AdapterNotFound,
            emptyArray<Annotation>(),
        )
}
