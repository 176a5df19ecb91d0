/*
 * Exposes a serializer for the UnsupportedAdFormat load error object via the internal
 * ObjectSerializer, which the suppression on this file allows the code to reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Every call creates a new serializer, but each one encodes UnsupportedAdFormat as a fieldless
 * structure and decodes to the same singleton.
 */
internal object LoadErrorUnsupportedAdFormatSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.LoadError.UnsupportedAdFormat>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.UnsupportedAdFormat",
                    ChartboostMediationError.LoadError.UnsupportedAdFormat,
                    arrayOf()
                ) }
