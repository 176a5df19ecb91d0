/*
 * Returns, on each call, a serializer for the InvalidPartnerPlacement show error singleton, which
 * it builds from the library's non-public ObjectSerializer. The file-level suppression permits
 * that reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This object provides the serializer for [ChartboostMediationError.ShowError.InvalidPartnerPlacement].
 */
object InvalidPartnerPlacementSerializerProvider : () -> KSerializer<ChartboostMediationError.ShowError.InvalidPartnerPlacement> {
    override fun invoke(): KSerializer<ChartboostMediationError.ShowError.InvalidPartnerPlacement> {
        // Decoding yields the existing object instead of constructing one, so identity checks
        // against InvalidPartnerPlacement still hold after a round trip.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.InvalidPartnerPlacement",
            ChartboostMediationError.ShowError.InvalidPartnerPlacement
        )
    }
}
