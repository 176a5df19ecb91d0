/*
 * Builds a kotlinx.serialization serializer for the AdRequestTimeout singleton on demand; the
 * suppression lets the code use ObjectSerializer, which the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Supplies the serializer for the AdRequestTimeout object.
internal object AdRequestTimeoutSerializer : () -> KSerializer<Any> {
    /**
     * The serializer is typed as Any, so callers holding it see no specific error type; it encodes
     * no fields.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.AdRequestTimeout",
            ChartboostMediationError.LoadError.AdRequestTimeout,
            emptyArray<Annotation>(),
        )
}
