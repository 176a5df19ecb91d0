/*
 * Supplies a serializer for the PartnerNotIntegrated show error singleton each time it is invoked.
 * The suppressed visibility errors let it construct the library's non-public ObjectSerializer
 * directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This object provides the serializer for [ChartboostMediationError.ShowError.PartnerNotIntegrated].
 */
object PartnerNotIntegratedSerializerProvider : () -> KSerializer<ChartboostMediationError.ShowError.PartnerNotIntegrated> {
    override fun invoke(): KSerializer<ChartboostMediationError.ShowError.PartnerNotIntegrated> {
        // This serial name is the same text the sealed ShowError serializer uses for this case, so
        // both produce matching output for the object.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.PartnerNotIntegrated",
            ChartboostMediationError.ShowError.PartnerNotIntegrated
        )
    }
}
