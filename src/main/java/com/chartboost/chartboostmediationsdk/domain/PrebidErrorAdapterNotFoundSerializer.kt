/*
 * Provides the serializer for PrebidError's AdapterNotFound singleton through
 * kotlinx.serialization's internal ObjectSerializer, which the file-level suppression allows this
 * code to call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The value is encoded as an empty structure under this serial name, and reading it back returns
 * the existing AdapterNotFound object rather than a copy.
 */
internal object PrebidErrorAdapterNotFoundSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.PrebidError.AdapterNotFound>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.AdapterNotFound",
                    ChartboostMediationError.PrebidError.AdapterNotFound,
                    arrayOf()
                ) }
