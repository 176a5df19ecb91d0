/*
 * Supplies the serializer for OtherError's InvalidArgument object through kotlinx.serialization's
 * internal ObjectSerializer, which the file-level suppression opens to this code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This serial name is the same string used for InvalidArgument in the sealed OtherError
 * serializer, keeping the two encoded forms consistent.
 */
internal object OtherErrorInvalidArgumentSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.OtherError.InvalidArgument>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.InvalidArgument",
                    ChartboostMediationError.OtherError.InvalidArgument,
                    arrayOf()
                ) }
