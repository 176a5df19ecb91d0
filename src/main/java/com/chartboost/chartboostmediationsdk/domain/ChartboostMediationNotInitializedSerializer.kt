/*
 * Builds a kotlinx.serialization serializer for the ChartboostMediationNotInitialized singleton on
 * demand; the suppression lets the code use ObjectSerializer, which the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Supplies the serializer for the ChartboostMediationNotInitialized object.
internal object ChartboostMediationNotInitializedSerializer : () -> KSerializer<Any> {
    /**
     * Each call makes a new serializer whose serial name is the fully qualified string below; it
     * writes no fields, and decoding returns this same instance.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.ChartboostMediationNotInitialized",
            ChartboostMediationError.LoadError.ChartboostMediationNotInitialized,
            emptyArray<Annotation>(),
        )
}
