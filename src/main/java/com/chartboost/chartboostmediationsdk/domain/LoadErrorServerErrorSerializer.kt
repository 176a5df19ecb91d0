/*
 * Provides a serializer for the ServerError load error singleton through the library's internal
 * ObjectSerializer, which the suppression above opens up.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * No fields are written, only the serial name, so decoding hands back the ServerError object
 * itself rather than a new instance.
 */
internal object LoadErrorServerErrorSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.LoadError.ServerError>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.ServerError",
                    ChartboostMediationError.LoadError.ServerError,
                    arrayOf()
                ) }
