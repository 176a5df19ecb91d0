/*
 * Supplies the kotlinx.serialization serializer for the InvalidBannerSize show error as a
 * zero-argument function. The file-level suppression lets it reference the library's non-public
 * ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This object provides the serializer for [ChartboostMediationError.ShowError.InvalidBannerSize].
 */
object InvalidBannerSizeSerializerProvider : () -> KSerializer<ChartboostMediationError.ShowError.InvalidBannerSize> {
    override fun invoke(): KSerializer<ChartboostMediationError.ShowError.InvalidBannerSize> {
        // Each invoke call builds a new serializer, which writes the singleton as an empty
        // structure and reads back that same instance.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.InvalidBannerSize",
            ChartboostMediationError.ShowError.InvalidBannerSize
        )
    }
}
