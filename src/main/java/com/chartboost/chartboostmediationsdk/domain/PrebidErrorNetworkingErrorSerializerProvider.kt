/*
 * Returns, when invoked, a serializer for the PrebidError NetworkingError singleton. The
 * file-level suppressions are what permit constructing the internal ObjectSerializer class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PrebidErrorNetworkingErrorSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.PrebidError.NetworkingError> {
        // Encoding writes no fields, only the object's structure, and decoding hands back this
        // instance.
        return ObjectSerializer<ChartboostMediationError.PrebidError.NetworkingError>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.NetworkingError", ChartboostMediationError.PrebidError.NetworkingError,
            emptyArray()
        )
    }
}
