/*
 * Supplies a serializer for the Aborted initialization error singleton. The file-wide suppression
 * is what lets the code reach ObjectSerializer, which kotlinx.serialization keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.Aborted] object.
 */
internal object AbortedSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.Aborted>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.Aborted> {
        // Each call builds a new serializer. It writes the object as an empty structure under its
        // fully qualified serial name and decodes back to the same singleton instance.
        return ObjectSerializer<ChartboostMediationError.InitializationError.Aborted>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Aborted",
                ChartboostMediationError.InitializationError.Aborted, arrayOf())
    }
}
