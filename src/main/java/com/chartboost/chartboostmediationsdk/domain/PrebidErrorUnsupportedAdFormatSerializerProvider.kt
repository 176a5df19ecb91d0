/*
 * Produces a serializer for the PrebidError UnsupportedAdFormat singleton when the provider is
 * invoked. It relies on suppressed visibility errors to reach the internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PrebidErrorUnsupportedAdFormatSerializerProvider : () -> KSerializer<*> {
    override fun invoke(): ObjectSerializer<ChartboostMediationError.PrebidError.UnsupportedAdFormat> {
        // ObjectSerializer encodes no properties, so the output is an empty structure under this
        // serial name.
        return ObjectSerializer<ChartboostMediationError.PrebidError.UnsupportedAdFormat>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.UnsupportedAdFormat", ChartboostMediationError.PrebidError.UnsupportedAdFormat,
            emptyArray()
        )
    }
}
