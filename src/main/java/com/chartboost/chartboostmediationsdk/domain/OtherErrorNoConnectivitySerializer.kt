/*
 * Builds a serializer for the NoConnectivity case of OtherError on top of the library's internal
 * ObjectSerializer, reachable through the suppression above.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * No fields are encoded, only the serial name, so decoding always yields the NoConnectivity
 * singleton instead of creating a new value.
 */
internal object OtherErrorNoConnectivitySerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.OtherError.NoConnectivity>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.NoConnectivity",
                    ChartboostMediationError.OtherError.NoConnectivity,
                    arrayOf()
                ) }
