/*
 * Builds a serializer for the Unknown load error singleton using kotlinx.serialization's internal
 * ObjectSerializer, reachable because of the suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The serial name is the full nested class path, which keeps it distinct from OtherError.Unknown's
 * name even though both types are called Unknown.
 */
internal object LoadErrorUnknownSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.LoadError.Unknown>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.Unknown",
                    ChartboostMediationError.LoadError.Unknown,
                    arrayOf()
                ) }
