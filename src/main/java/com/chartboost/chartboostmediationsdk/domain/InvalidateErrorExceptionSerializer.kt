// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates an ObjectSerializer for the Exception invalidate-error singleton each time it is
 * invoked; its serial name is the object's fully qualified path, and decoding returns that
 * existing object.
 */
internal object InvalidateErrorExceptionSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.Exception",
        ChartboostMediationError.InvalidateError.Exception
    )
}
