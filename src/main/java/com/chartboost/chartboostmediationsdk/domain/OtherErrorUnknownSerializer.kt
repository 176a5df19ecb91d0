/*
 * Gives kotlinx.serialization a serializer for the Unknown case of OtherError, built from the
 * internal ObjectSerializer that this file's suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The full nested path in the serial name separates this Unknown from LoadError.Unknown, so
 * decoding returns the OtherError singleton and not the load error.
 */
internal object OtherErrorUnknownSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.OtherError.Unknown>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.Unknown",
                    ChartboostMediationError.OtherError.Unknown,
                    arrayOf()
                ) }
