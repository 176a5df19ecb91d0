// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Provides a fresh ObjectSerializer for the UnsupportedAdFormat invalidate-error object each time
 * it is invoked; the serial name is its fully qualified path, and decoding yields the same
 * instance.
 */
internal object InvalidateErrorUnsupportedAdFormatSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.UnsupportedAdFormat",
        ChartboostMediationError.InvalidateError.UnsupportedAdFormat
    )
}
