/*
 * Builds a kotlinx.serialization serializer for the AdBlockerDetected singleton on demand; the
 * suppression lets the code use ObjectSerializer, which the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Supplies the serializer for the AdBlockerDetected object.
internal object AdBlockerDetectedSerializer : () -> KSerializer<Any> {
    /**
     * The fully qualified string becomes the serial name in the descriptor, and decoding yields
     * this existing instance.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.AdBlockerDetected",
            ChartboostMediationError.LoadError.AdBlockerDetected,
            emptyArray<Annotation>(),
        )
}
