/*
 * Supplies a serializer for the ShowError AdExpired singleton through a no-argument provider. It
 * reaches the internal ObjectSerializer via suppressed visibility errors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ShowErrorAdExpiredSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.ShowError.AdExpired> {
        // Encodes an empty structure and decodes back to this instance.
        return ObjectSerializer<ChartboostMediationError.ShowError.AdExpired>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdExpired", ChartboostMediationError.ShowError.AdExpired,
            emptyArray()
        )
    }
}
