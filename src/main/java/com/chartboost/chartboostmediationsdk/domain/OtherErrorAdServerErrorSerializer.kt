/*
 * Provides a kotlinx serializer for the AdServerError case of OtherError, built from the internal
 * ObjectSerializer that the suppression above makes accessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The serial name here matches the one OtherErrorSealedSerializer gives AdServerError, so encoding
 * through either serializer records the same name.
 */
internal object OtherErrorAdServerErrorSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.OtherError.AdServerError>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.AdServerError",
                    ChartboostMediationError.OtherError.AdServerError,
                    arrayOf()
                ) }
