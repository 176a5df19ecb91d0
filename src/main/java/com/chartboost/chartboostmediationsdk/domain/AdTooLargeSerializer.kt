/*
 * Builds a kotlinx.serialization serializer for the AdTooLarge singleton on demand; the
 * suppression lets the code use ObjectSerializer, which the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Supplies the serializer for the AdTooLarge object.
internal object AdTooLargeSerializer : () -> KSerializer<Any> {
    /**
     * An empty annotation array means no class-level annotations are attached to the resulting
     * descriptor.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.AdTooLarge",
            ChartboostMediationError.LoadError.AdTooLarge,
            emptyArray<Annotation>(),
        )
}
