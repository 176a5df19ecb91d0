// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Supplies, each time it is invoked, a new ObjectSerializer for the OSVersionNotSupported
 * initialization-error singleton, named by its fully qualified path; encoding writes an empty
 * structure and decoding returns that same instance.
 */
internal object InitializationErrorOSVersionNotSupportedSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.OSVersionNotSupported",
            ChartboostMediationError.InitializationError.OSVersionNotSupported
        )
}
