/*
 * Builds a serializer for the PrebidError Timeout singleton on each invocation. The suppressions
 * let this file use the internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PrebidErrorTimeoutSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.PrebidError.Timeout> {
        // The same serial name is used for Timeout inside the PrebidError sealed serializer.
        return ObjectSerializer<ChartboostMediationError.PrebidError.Timeout>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Timeout", ChartboostMediationError.PrebidError.Timeout,
            emptyArray()
        )
    }
}
