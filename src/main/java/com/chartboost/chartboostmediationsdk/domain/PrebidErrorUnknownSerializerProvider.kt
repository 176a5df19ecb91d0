/*
 * Supplies the kotlinx.serialization serializer for the PrebidError Unknown singleton. Visibility
 * checks are suppressed so that the internal ObjectSerializer can be built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PrebidErrorUnknownSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.PrebidError.Unknown> {
        // The arguments are the fully qualified serial name, the singleton instance and no
        // annotations.
        return ObjectSerializer<ChartboostMediationError.PrebidError.Unknown>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Unknown", ChartboostMediationError.PrebidError.Unknown,
            emptyArray()
        )
    }
}
