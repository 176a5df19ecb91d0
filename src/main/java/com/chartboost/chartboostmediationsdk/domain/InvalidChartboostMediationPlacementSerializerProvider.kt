/*
 * Exposes a callable that returns the serializer for the InvalidChartboostMediationPlacement show
 * error singleton. The suppressed visibility checks are what allow the library's non-public
 * ObjectSerializer to be named here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This object provides the serializer for [ChartboostMediationError.ShowError.InvalidChartboostMediationPlacement].
 */
object InvalidChartboostMediationPlacementSerializerProvider : () -> KSerializer<ChartboostMediationError.ShowError.InvalidChartboostMediationPlacement> {
    override fun invoke(): KSerializer<ChartboostMediationError.ShowError.InvalidChartboostMediationPlacement> {
        // The serial name matches the one ShowErrorSerializerProvider registers for this case, so
        // both serializers write the same name for this object.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.InvalidChartboostMediationPlacement",
            ChartboostMediationError.ShowError.InvalidChartboostMediationPlacement
        )
    }
}
