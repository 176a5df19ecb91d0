/*
 * Hands out a serializer for the NoFill show error singleton whenever the object is invoked. The
 * file-level suppression allows the non-public ObjectSerializer to be constructed here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This object provides the serializer for [ChartboostMediationError.ShowError.NoFill].
 */
object NoFillSerializerProvider : () -> KSerializer<ChartboostMediationError.ShowError.NoFill> {
    override fun invoke(): KSerializer<ChartboostMediationError.ShowError.NoFill> {
        // The serialized form carries only this serial name and an empty body, since the object
        // has no fields to write.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.NoFill",
            ChartboostMediationError.ShowError.NoFill
        )
    }
}
