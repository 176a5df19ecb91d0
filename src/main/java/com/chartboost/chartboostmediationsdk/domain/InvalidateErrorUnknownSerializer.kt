// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Constructs, per invoke, an ObjectSerializer for the Unknown invalidate-error singleton, naming
 * it by its fully qualified path; decoded input always resolves to that existing object.
 */
internal object InvalidateErrorUnknownSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.Unknown",
        ChartboostMediationError.InvalidateError.Unknown
    )
}
