/*
 * Supplies the kotlinx serializer for the ShowInProgress load error object, built on the internal
 * ObjectSerializer that the file-level suppression lets this code call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The empty array means no serial annotations; the value carries no fields, and reading it back
 * yields the ShowInProgress singleton.
 */
internal object LoadErrorShowInProgressSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.LoadError.ShowInProgress>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.ShowInProgress",
                    ChartboostMediationError.LoadError.ShowInProgress,
                    arrayOf()
                ) }
