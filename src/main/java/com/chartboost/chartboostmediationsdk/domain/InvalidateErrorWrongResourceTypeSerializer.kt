// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Builds, on every call, an ObjectSerializer for the WrongResourceType invalidate-error singleton;
 * it encodes an empty structure under the fully qualified name and decodes back to that one
 * object.
 */
internal object InvalidateErrorWrongResourceTypeSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.WrongResourceType",
        ChartboostMediationError.InvalidateError.WrongResourceType
    )
}
