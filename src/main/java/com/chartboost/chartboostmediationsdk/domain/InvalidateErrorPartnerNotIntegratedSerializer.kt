// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Builds a fresh ObjectSerializer for the PartnerNotIntegrated invalidate-error singleton whenever
 * called; it writes an empty structure under the fully qualified serial name and decodes to that
 * same object.
 */
internal object InvalidateErrorPartnerNotIntegratedSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.PartnerNotIntegrated",
        ChartboostMediationError.InvalidateError.PartnerNotIntegrated
    )
}
