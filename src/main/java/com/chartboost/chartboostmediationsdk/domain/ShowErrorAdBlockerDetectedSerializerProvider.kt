/*
 * Provides the serializer for the ShowError AdBlockerDetected singleton as a function object. The
 * file-level suppressions allow the internal ObjectSerializer to be created.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ShowErrorAdBlockerDetectedSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.ShowError.AdBlockerDetected> {
        // The serial name is the fully qualified name, with an empty annotation array.
        return ObjectSerializer<ChartboostMediationError.ShowError.AdBlockerDetected>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdBlockerDetected", ChartboostMediationError.ShowError.AdBlockerDetected,
            emptyArray()
        )
    }
}
