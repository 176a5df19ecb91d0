/*
 * Exposes a serializer for the ShowError AdNotReady singleton as an invocable object. Visibility
 * checks are suppressed so that the internal ObjectSerializer can be constructed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ShowErrorAdNotReadySerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.ShowError.AdNotReady > {
        // Nothing is cached, so every invoke returns a new serializer for the same object.
        return ObjectSerializer<ChartboostMediationError.ShowError.AdNotReady >(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdNotReady", ChartboostMediationError.ShowError.AdNotReady ,
            emptyArray()
        )
    }
}
