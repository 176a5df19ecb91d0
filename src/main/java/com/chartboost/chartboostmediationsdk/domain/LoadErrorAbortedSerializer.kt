// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Supplies a new ObjectSerializer for the Aborted load-error singleton per invoke; it carries only
 * the fully qualified serial name, and decoding returns that same object.
 */
internal object LoadErrorAbortedSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.Aborted", ChartboostMediationError.LoadError.Aborted)
}
