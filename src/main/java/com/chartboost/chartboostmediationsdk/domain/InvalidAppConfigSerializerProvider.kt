/*
 * Returns, on each call, a serializer for the InvalidAppConfig initialization error object. The
 * file-wide suppression is required to reference ObjectSerializer from kotlinx.serialization's
 * internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.InvalidAppConfig] object.
 */
internal object InvalidAppConfigSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.InvalidAppConfig>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.InvalidAppConfig> {
        // Because InvalidAppConfig is an object, nothing is written beyond an empty structure.
        // Decoding hands back the same singleton, and the serial name matches the one in the
        // sealed serializer.
        return ObjectSerializer<ChartboostMediationError.InitializationError.InvalidAppConfig>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InvalidAppConfig",
                ChartboostMediationError.InitializationError.InvalidAppConfig, arrayOf())
    }
}
