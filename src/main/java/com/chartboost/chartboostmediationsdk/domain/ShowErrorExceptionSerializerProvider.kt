/*
 * Returns a serializer for the Exception case of ShowError, which is a singleton object here. The
 * file-level suppression allows the library's non-public ObjectSerializer to be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This object provides the serializer for [ChartboostMediationError.ShowError.Exception].
 */
object ShowErrorExceptionSerializerProvider : () -> KSerializer<ChartboostMediationError.ShowError.Exception> {
    override fun invoke(): KSerializer<ChartboostMediationError.ShowError.Exception> {
        // A new serializer per call; decoding returns the existing Exception object rather than a
        // new instance.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.Exception",
            ChartboostMediationError.ShowError.Exception
        )
    }
}
