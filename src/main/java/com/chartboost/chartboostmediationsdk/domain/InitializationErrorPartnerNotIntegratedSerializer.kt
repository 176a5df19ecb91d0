// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Builds, on every invoke, a fresh ObjectSerializer for the PartnerNotIntegrated initialization
 * error; because the value is a singleton it carries no fields, and decoding hands back that one
 * object.
 */
internal object InitializationErrorPartnerNotIntegratedSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> = ObjectSerializer<Any>(
        "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.PartnerNotIntegrated",
        ChartboostMediationError.InitializationError.PartnerNotIntegrated
    )
}
