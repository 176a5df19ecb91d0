/*
 * Supplies a serializer for the singleton Exception load error; each call to the object builds a
 * new one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object LoadErrorExceptionSerializer : () -> KSerializer<ChartboostMediationError.LoadError> {
    override fun invoke(): KSerializer<ChartboostMediationError.LoadError> {
        // Encodes as an empty structure under this serial name and decodes back to the shared
        // Exception object.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.Exception",
            ChartboostMediationError.LoadError.Exception,
            arrayOf()
        )
    }
}
