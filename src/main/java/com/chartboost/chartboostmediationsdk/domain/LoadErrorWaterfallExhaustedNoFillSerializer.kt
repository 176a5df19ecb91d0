/*
 * Supplies the serializer for the WaterfallExhaustedNoFill load error singleton, relying on the
 * library's internal ObjectSerializer made visible by the file-level suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Only this serial name identifies the value in encoded form, since the object has no fields, and
 * decoding returns the existing WaterfallExhaustedNoFill instance.
 */
internal object LoadErrorWaterfallExhaustedNoFillSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.LoadError.WaterfallExhaustedNoFill>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.WaterfallExhaustedNoFill",
                    ChartboostMediationError.LoadError.WaterfallExhaustedNoFill,
                    arrayOf()
                ) }
