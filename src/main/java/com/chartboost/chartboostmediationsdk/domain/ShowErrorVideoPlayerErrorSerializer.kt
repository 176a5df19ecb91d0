/*
 * Supplies a kotlinx.serialization serializer for the VideoPlayerError show error, suppressing
 * visibility checks file-wide so the library's internal ObjectSerializer can be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the serializer for the [ChartboostMediationError.ShowError.VideoPlayerError] object.
 */
internal object ShowErrorVideoPlayerErrorSerializer : () -> KSerializer<Any> {
    /**
     * Each invocation returns a fresh serializer typed as KSerializer of Any; decoding with it
     * always returns the VideoPlayerError singleton.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.VideoPlayerError",
            ChartboostMediationError.ShowError.VideoPlayerError,
            emptyArray()
        )
}
