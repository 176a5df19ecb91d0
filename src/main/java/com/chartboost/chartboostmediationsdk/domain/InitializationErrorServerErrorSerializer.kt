// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Acts as a serializer factory for the ServerError initialization-error object: each call
 * constructs an ObjectSerializer whose serial name is the object's fully qualified path and whose
 * decoded result is the object itself.
 */
internal object InitializationErrorServerErrorSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.ServerError",
        ChartboostMediationError.InitializationError.ServerError
    )
}
