/*
 * Provides a serializer for the NoConnectivity initialization error singleton on each invoke().
 * The file-level suppression lets it construct ObjectSerializer, which kotlinx.serialization marks
 * internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.NoConnectivity] object.
 */
internal object NoConnectivitySerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.NoConnectivity>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.NoConnectivity> {
        // Every call allocates a new serializer. It writes NoConnectivity as an empty,
        // annotation-free structure under its qualified name and reads it back as the same object
        // instance.
        return ObjectSerializer<ChartboostMediationError.InitializationError.NoConnectivity>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.NoConnectivity",
                ChartboostMediationError.InitializationError.NoConnectivity, arrayOf())
    }
}
