// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * On each invoke, builds an ObjectSerializer for the AdNotFound invalidate-error singleton, using
 * its fully qualified path as the serial name, so decoded data always resolves to that one object.
 */
internal object InvalidateErrorAdNotFoundSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.AdNotFound",
        ChartboostMediationError.InvalidateError.AdNotFound
    )
}
