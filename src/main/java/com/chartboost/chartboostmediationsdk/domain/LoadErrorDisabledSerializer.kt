/*
 * Supplies a kotlinx.serialization serializer for the singleton Disabled load error through a
 * no-argument function object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object LoadErrorDisabledSerializer : () -> KSerializer<ChartboostMediationError.LoadError> {
    override fun invoke(): KSerializer<ChartboostMediationError.LoadError> {
        // The file-level suppression permits use of this library-internal class; decoding returns
        // the same Disabled instance, and no class annotations are attached.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.Disabled",
            ChartboostMediationError.LoadError.Disabled,
            arrayOf()
        )
    }
}
