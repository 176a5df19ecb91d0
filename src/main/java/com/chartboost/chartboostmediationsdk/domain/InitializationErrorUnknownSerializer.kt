// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Provides a fresh ObjectSerializer for the Unknown initialization-error object whenever invoked;
 * it encodes an empty structure under the object's fully qualified name and decodes back to the
 * same singleton.
 */
internal object InitializationErrorUnknownSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Unknown",
        ChartboostMediationError.InitializationError.Unknown
    )
}
