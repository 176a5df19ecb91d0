/*
 * Provides a serializer for the MediaBroken show error singleton through a function-typed object.
 * The suppression of visibility errors lets it use ObjectSerializer, which the library does not
 * expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This object provides the serializer for [ChartboostMediationError.ShowError.MediaBroken].
 */
object MediaBrokenSerializerProvider : () -> KSerializer<ChartboostMediationError.ShowError.MediaBroken> {
    override fun invoke(): KSerializer<ChartboostMediationError.ShowError.MediaBroken> {
        // Built anew on every call and holds no state of its own, so the result can be cached by
        // the caller.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.MediaBroken",
            ChartboostMediationError.ShowError.MediaBroken
        )
    }
}
