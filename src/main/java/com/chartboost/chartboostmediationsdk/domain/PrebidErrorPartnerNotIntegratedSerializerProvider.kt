/*
 * Provides the serializer for the PrebidError PartnerNotIntegrated singleton as a function object.
 * It reaches kotlinx.serialization's internal ObjectSerializer through the suppressed visibility
 * errors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PrebidErrorPartnerNotIntegratedSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.PrebidError.PartnerNotIntegrated> {
        // Nothing is cached, so every invoke builds a new serializer around the same object.
        return ObjectSerializer<ChartboostMediationError.PrebidError.PartnerNotIntegrated>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.PartnerNotIntegrated", ChartboostMediationError.PrebidError.PartnerNotIntegrated,
            emptyArray()
        )
    }
}
