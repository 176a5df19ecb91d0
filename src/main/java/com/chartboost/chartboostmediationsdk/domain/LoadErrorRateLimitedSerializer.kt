/*
 * Gives kotlinx.serialization a serializer for the RateLimited load error singleton, using the
 * library's internal ObjectSerializer, which the file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Each invoke builds a fresh serializer that writes RateLimited as an empty structure under this
 * serial name, and decoding returns the one existing instance.
 */
internal object LoadErrorRateLimitedSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.LoadError.RateLimited>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.RateLimited",
                    ChartboostMediationError.LoadError.RateLimited,
                    arrayOf()
                ) }
