/*
 * Provides a kotlinx serializer for OtherError's PartnerError singleton, built on the internal
 * ObjectSerializer that the file-level suppression makes visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Each invoke returns a new serializer, yet all of them encode PartnerError without fields and
 * decode to the one existing instance.
 */
internal object OtherErrorPartnerErrorSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.OtherError.PartnerError>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.PartnerError",
                    ChartboostMediationError.OtherError.PartnerError,
                    arrayOf()
                ) }
